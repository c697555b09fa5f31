/*
 * Every get call creates a fresh LearningInjectorFactory, an inner class bound to the stored
 * AppComponent, with no caching.
 */
package app.di;

public class LearningInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public LearningInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return appComponent.new LearningInjectorFactory();
    }
}
