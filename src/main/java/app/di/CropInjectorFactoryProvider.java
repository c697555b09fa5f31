/*
 * Every get call creates a fresh CropInjectorFactory, an inner class bound to the stored
 * AppComponent, with no caching.
 */
package app.di;

public class CropInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public CropInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new CropInjectorFactory();
    }
}
