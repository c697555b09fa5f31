package app.di;

/**
 * Provider that returns a new BootInjectorFactory inner instance of appComponent on each get().
 */
public class BootInjectorFactoryProvider implements w.a.a<Object> {
    public final AppComponent appComponent;

    public BootInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new BootInjectorFactory();
    }
}
