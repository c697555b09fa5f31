/*
 * Provides the default SharedPreferences for a Context taken from the provider on each get, after
 * null-checking the module and the context.
 */
package app.di.factory.module;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class SharedPreferencesFactory implements Provider {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public SharedPreferencesFactory(AppModule module, Provider<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Context context = this.contextProvider.get();
        if (module == null) {
            throw null;
        }
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // getDefaultSharedPreferences reads the package's default preferences file, and Android
        // caches SharedPreferences per file, so repeated calls share one instance.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Throws NullPointerException with this message if no preferences are returned.
        java.util.Objects.requireNonNull(preferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
        dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method"
        );
        return preferences;
    }
}
