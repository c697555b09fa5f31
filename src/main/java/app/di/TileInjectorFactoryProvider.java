/*
 * Every get call creates a fresh TileInjectorFactory, an inner class bound to the stored
 * AppComponent, with no caching.
 */
package app.di;

public class TileInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public TileInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new TileInjectorFactory();
    }
}
