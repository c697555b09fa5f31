package app.di;

/**
 * Provider that returns a new HistoryInjectorFactory bound to appComponent on every call to get().
 */
public class HistoryInjectorFactoryProvider implements w.a.a<Object> {
    public final AppComponent appComponent;

    public HistoryInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new HistoryInjectorFactory();
    }
}
