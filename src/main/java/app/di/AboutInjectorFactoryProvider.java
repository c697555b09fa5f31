/*
 * Each get call builds a new, uncached AboutInjectorFactory, an inner class instance tied to the
 * stored AppComponent.
 */
package app.di;

public class AboutInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public AboutInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new AboutInjectorFactory();
    }
}
