/*
 * Every get call creates a fresh GalleryInjectorFactory, an inner class bound to the stored
 * AppComponent, with no caching.
 */
package app.di;

public class GalleryInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public GalleryInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new GalleryInjectorFactory();
    }
}
