/*
 * Exposes the SeamDetector from the injected provider as an OverlapDetector. get() fetches the
 * instance and passes it through the static provideOverlayUiVisibility, which checks it for null
 * and upcasts it without creating anything.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.capture.util.SeamDetector;
import app.stitch.OverlapDetector;

public final class OverlayUiVisibilityProvider implements Provider {
   public final WorkerDependencyU module;
   public final Provider<SeamDetector> provider;

   public OverlayUiVisibilityProvider(WorkerDependencyU module, Provider<SeamDetector> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static OverlapDetector provideOverlayUiVisibility(WorkerDependencyU module, SeamDetector overlayUiVisibility) {
      // A null from the provider becomes a NullPointerException with this message instead of a
      // null OverlapDetector.
      dagger.internal.Preconditions.checkNotNull(overlayUiVisibility, "Cannot return null from a non-@Nullable @Provides method");
      return (OverlapDetector) overlayUiVisibility;
   }

   @Override
   public Object get() {
      return provideOverlayUiVisibility(this.module, this.provider.get());
   }
}
