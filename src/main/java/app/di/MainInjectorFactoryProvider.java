/*
 * Each get call builds a new, uncached MainInjectorFactory, an inner class instance tied to the
 * stored AppComponent.
 */
package app.di;

public class MainInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public MainInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new MainInjectorFactory();
    }
}
