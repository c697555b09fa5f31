/*
 * Every get call creates a fresh BootInjectorFactory, an inner class bound to the stored
 * AppComponent, with no caching.
 */
package app.di;

public class BootInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public BootInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new BootInjectorFactory();
    }
}
