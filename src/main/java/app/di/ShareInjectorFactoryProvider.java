/*
 * Every get call creates a fresh ShareInjectorFactory, an inner class bound to the stored
 * AppComponent, with no caching.
 */
package app.di;

public class ShareInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public ShareInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new ShareInjectorFactory();
    }
}
