/*
 * Every get call creates a fresh PurchaseInjectorFactory, an inner class bound to the stored
 * AppComponent, with no caching.
 */
package app.di;

public class PurchaseInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public PurchaseInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new PurchaseInjectorFactory();
    }
}
