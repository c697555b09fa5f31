package app.di.factory.module;

import app.cache.file.AnalyticsWrapper;
import app.stitch.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Wraps the injected FirebaseAnalytics in a new AnalyticsWrapper on every call and exposes it as
 * AnalyticsTracker.
 */
public final class AnalyticsWrapperProvider implements w.a.a {
   public final WorkerDependencyT module;
   public final w.a.a<FirebaseAnalytics> provider;

   public AnalyticsWrapperProvider(WorkerDependencyT module, w.a.a<FirebaseAnalytics> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AnalyticsTracker provideAnalyticsWrapper(WorkerDependencyT module, FirebaseAnalytics analytics) {
      AnalyticsWrapper wrapper = new AnalyticsWrapper(analytics);
      d.e.b.d.a.b.C(wrapper, "Cannot return null from a non-@Nullable @Provides method");
      // The cast fails at runtime unless AnalyticsWrapper implements AnalyticsTracker.
      return (AnalyticsTracker) wrapper;
   }

   @Override
   public Object get() {
      return provideAnalyticsWrapper(this.module, this.provider.get());
   }
}
