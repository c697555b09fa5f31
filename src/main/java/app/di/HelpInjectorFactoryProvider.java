/*
 * Each get call builds a new, uncached HelpInjectorFactory, an inner class instance tied to the
 * stored AppComponent.
 */
package app.di;

public class HelpInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public HelpInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new HelpInjectorFactory();
    }
}
