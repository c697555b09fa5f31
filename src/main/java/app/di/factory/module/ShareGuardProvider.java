/*
 * Exposes the OverlayPermissionChecker from the injected provider as a ShareGuard. get() fetches
 * the instance and passes it through the static provideShareGuard, which checks it for null and
 * upcasts it without creating anything.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.OverlayPermissionChecker;
import app.repository.ShareGuard;

public final class ShareGuardProvider implements Provider {
   public final WorkerDependencyE module;
   public final Provider<OverlayPermissionChecker> provider;

   public ShareGuardProvider(WorkerDependencyE module, Provider<OverlayPermissionChecker> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ShareGuard provideShareGuard(WorkerDependencyE module, OverlayPermissionChecker repository) {
      // A null from the provider becomes a NullPointerException with this message instead of a
      // null ShareGuard.
      dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return (ShareGuard) repository;
   }

   @Override
   public Object get() {
      return provideShareGuard(this.module, this.provider.get());
   }
}
