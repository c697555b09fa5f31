/*
 * Each get call builds a new, uncached ImportInjectorFactory, an inner class instance tied to the
 * stored AppComponent.
 */
package app.di;

public class ImportInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public ImportInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new ImportInjectorFactory();
    }
}
