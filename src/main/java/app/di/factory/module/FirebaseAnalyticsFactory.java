/*
 * Builds the FirebaseAnalytics instance for a Context taken from the injected provider and
 * switches its data collection on or off from the app's default shared preferences before
 * returning it. get() delegates to the static provideFirebaseAnalytics, so the preference is read
 * again on every provision.
 */
package app.di.factory.module;

import javax.inject.Provider;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsFactory implements Provider {
   public final WorkerDependencyL module;
   public final Provider<Context> provider;

   public FirebaseAnalyticsFactory(WorkerDependencyL module, Provider<Context> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static FirebaseAnalytics provideFirebaseAnalytics(WorkerDependencyL module, Context context) {
      FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
      // collection follows the "enable_analytics" preference, on by default
      boolean enabled = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enable_analytics", true);
      // Applied on each call, so a changed preference is picked up the next time this factory is
      // asked for an instance.
      instance.setAnalyticsCollectionEnabled(enabled);
      dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public Object get() {
      return provideFirebaseAnalytics(this.module, this.provider.get());
   }
}
