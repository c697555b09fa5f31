/*
 * Each get call builds a new, uncached NotificationInjectorFactory, an inner class instance tied
 * to the AppComponent stored here.
 */
package app.di;

public class NotificationInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public NotificationInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new NotificationInjectorFactory();
    }
}
