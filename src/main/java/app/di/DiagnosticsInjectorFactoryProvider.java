/*
 * Each get call builds a new, uncached DiagnosticsInjectorFactory, an inner class instance tied to
 * the stored AppComponent.
 */
package app.di;

public class DiagnosticsInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public DiagnosticsInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new DiagnosticsInjectorFactory();
    }
}
