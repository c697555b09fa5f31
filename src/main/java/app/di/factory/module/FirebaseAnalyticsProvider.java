package app.di.factory.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Provides the app's FirebaseAnalytics instance, built from the Context supplied by the wrapped
 * provider.
 */
public final class FirebaseAnalyticsProvider implements w.a.a {
   public final WorkerDependencyL module;
   public final w.a.a<Context> provider;

   public FirebaseAnalyticsProvider(WorkerDependencyL module, w.a.a<Context> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static FirebaseAnalytics provideFirebaseAnalytics(WorkerDependencyL module, Context context) {
      FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
      // collection follows the "enable_analytics" preference, on by default
      boolean enabled = s.t.j.a(context).getBoolean("enable_analytics", true);
      // The preference value is passed as a task to the measurement executor, so collection
      // changes asynchronously after this method returns.
      d.e.b.h.h.h measurement = instance.a;
      d.e.b.h.h.o task = new d.e.b.h.h.o(measurement, enabled);
      measurement.c_3.execute(task);
      // Fails fast if getInstance ever yields null, so consumers never receive null.
      d.e.b.d.a.b.C(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public Object get() {
      return provideFirebaseAnalytics(this.module, this.provider.get());
   }
}
