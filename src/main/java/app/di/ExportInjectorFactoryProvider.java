/*
 * Each get call builds a new, uncached ExportInjectorFactory, an inner class instance tied to the
 * stored AppComponent.
 */
package app.di;

public class ExportInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public ExportInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new ExportInjectorFactory();
    }
}
