package app.di.factory.module;

import android.app.Application;
import android.content.Context;

public final class ApplicationContextProvider implements w.a.a {
    public final AppModule module;
    public final w.a.a<Application> delegate;

    public ApplicationContextProvider(AppModule module, w.a.a<Application> delegate) {
        this.module = module;
        this.delegate = delegate;
    }

    /**
     * Fetches the Application first, then fails on a null module or application before exposing
     * its application context.
     */
    @Override
    public Object get() {
        AppModule module = this.module;
        Application application = this.delegate.get();
        if (module == null) {
            throw null;
        }
        if (application == null) {
            x.q.b.i.f("application");
            throw null;
        }
        // Returns the application-level context, not the Application object itself.
        Context applicationContext = application.getApplicationContext();
        x.q.b.i.b(applicationContext, "application.applicationContext");
        d.e.b.d.a.b.C(applicationContext, "Cannot return null from a " +
                "non-@Nullable @Provides method");
        return applicationContext;
    }
}
