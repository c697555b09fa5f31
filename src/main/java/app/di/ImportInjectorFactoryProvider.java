package app.di;

/**
 * Provider that returns a new ImportInjectorFactory inner instance of appComponent on each get().
 */
public class ImportInjectorFactoryProvider implements w.a.a<Object> {
    public final AppComponent appComponent;

    public ImportInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new ImportInjectorFactory();
    }
}
