package app.di;

/**
 * Provider that returns a new ExportInjectorFactory inner instance of appComponent on each get().
 */
public class ExportInjectorFactoryProvider implements w.a.a<Object> {
    public final AppComponent appComponent;

    public ExportInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new ExportInjectorFactory();
    }
}
