/*
 * Supplies an AnalyticsTracker by wrapping the FirebaseAnalytics instance taken from the injected
 * provider in a FirebaseAnalyticsTracker. Each get() fetches FirebaseAnalytics and passes it to
 * the static provideAnalyticsWrapper, which builds and returns a new wrapper, so every call yields
 * a separate tracker object.
 */
package app.di.factory.module;

import javax.inject.Provider;

import com.seldazo.stitchandshare.data.implementation.FirebaseAnalyticsTracker;
import app.stitch.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTrackerFactory implements Provider {
   public final WorkerDependencyT module;
   public final Provider<FirebaseAnalytics> provider;

   public AnalyticsTrackerFactory(WorkerDependencyT module, Provider<FirebaseAnalytics> provider) {
      this.module = module;
      this.provider = provider;
   }

   /**
    * Static so a tracker can be built from a FirebaseAnalytics without a factory instance; the
    * null check cannot fail here, because a constructor result is never null.
    */
   public static AnalyticsTracker provideAnalyticsWrapper(WorkerDependencyT module, FirebaseAnalytics analytics) {
      FirebaseAnalyticsTracker wrapper = new FirebaseAnalyticsTracker(analytics);
      dagger.internal.Preconditions.checkNotNull(wrapper, "Cannot return null from a non-@Nullable @Provides method");
      return (AnalyticsTracker) wrapper;
   }

   @Override
   public Object get() {
      return provideAnalyticsWrapper(this.module, this.provider.get());
   }
}
