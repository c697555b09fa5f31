/*
 * Every get call creates a fresh OnboardingInjectorFactory, an inner class bound to the stored
 * AppComponent, with no caching.
 */
package app.di;

public class OnboardingInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public OnboardingInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new OnboardingInjectorFactory();
    }
}
