/*
 * Turns the Application from the delegate provider into its application Context, failing fast if
 * the module, the application or the returned context is null. Each get call asks the Application
 * again, with nothing cached here.
 */
package app.di.factory.module;

import javax.inject.Provider;

import android.app.Application;
import android.content.Context;

public final class AppContextFactory implements Provider {
    public final AppModule module;
    public final Provider<Application> delegate;

    public AppContextFactory(AppModule module, Provider<Application> delegate) {
        this.module = module;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Application application = this.delegate.get();
        if (module == null) {
            throw null;
        }
        if (application == null) {
            // checkNotNullParameter throws an exception naming application when given null; the
            // throw null after it only backs that up.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
        Context applicationContext = application.getApplicationContext();
        java.util.Objects.requireNonNull(applicationContext, "application.applicationContext");
        dagger.internal.Preconditions.checkNotNull(applicationContext, "Cannot return null from a " +
                "non-@Nullable @Provides method");
        return applicationContext;
    }
}
