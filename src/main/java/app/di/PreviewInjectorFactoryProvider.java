/*
 * Each get call builds a new, uncached PreviewInjectorFactory, an inner class instance tied to the
 * stored AppComponent.
 */
package app.di;

public class PreviewInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public PreviewInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new PreviewInjectorFactory();
    }
}
