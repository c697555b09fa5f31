/*
 * Every get call creates a fresh HistoryInjectorFactory, an inner class bound to the stored
 * AppComponent, with no caching.
 */
package app.di;

public class HistoryInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public HistoryInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new HistoryInjectorFactory();
    }
}
