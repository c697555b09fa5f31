/*
 * Each get call builds a new, uncached CaptureInjectorFactory, an inner class instance tied to the
 * stored AppComponent.
 */
package app.di;

public class CaptureInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public CaptureInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new CaptureInjectorFactory();
    }
}
