/*
 * Each get call builds a new, uncached CreditsInjectorFactory, an inner class instance tied to the
 * stored AppComponent.
 */
package app.di;

public class CreditsInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public CreditsInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new CreditsInjectorFactory();
    }
}
