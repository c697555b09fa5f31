/*
 * Each get call builds a new, uncached StitchInjectorFactory, an inner class instance tied to the
 * stored AppComponent.
 */
package app.di;

public class StitchInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public StitchInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new StitchInjectorFactory();
    }
}
