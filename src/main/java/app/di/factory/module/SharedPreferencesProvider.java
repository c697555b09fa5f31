package app.di.factory.module;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class SharedPreferencesProvider implements w.a.a {
    public final AppModule module;
    public final w.a.a<Context> contextProvider;

    public SharedPreferencesProvider(AppModule module, w.a.a<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    /**
     * Resolves the context, rejects a null module or context, then returns the default preferences
     * for that context.
     */
    @Override
    public Object get() {
        AppModule module = this.module;
        Context context = this.contextProvider.get();
        if (module == null) {
            throw null;
        }
        if (context == null) {
            x.q.b.i.f("context");
            throw null;
        }
        // Default preferences are keyed by the context's package, so any context of the app yields
        // the same file.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        x.q.b.i.b(preferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
        d.e.b.d.a.b.C(preferences, "Cannot return null from a non-@Nullable @Provides method"
        );
        return preferences;
    }
}
