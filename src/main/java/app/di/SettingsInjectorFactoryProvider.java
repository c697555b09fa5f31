/*
 * Each get call builds a new, uncached SettingsInjectorFactory, an inner class instance tied to
 * the stored AppComponent.
 */
package app.di;

public class SettingsInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public SettingsInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new SettingsInjectorFactory();
    }
}
