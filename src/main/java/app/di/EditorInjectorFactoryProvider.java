/*
 * Every get call creates a fresh EditorInjectorFactory, an inner class bound to the stored
 * AppComponent, with no caching.
 */
package app.di;

public class EditorInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public EditorInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new EditorInjectorFactory();
    }
}
