/*
 * Returns the ExternalAppRepositoryImpl from the injected provider unchanged after a null check.
 * Each get() makes one call to that provider, so instance sharing is decided there.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.ExternalAppRepositoryImpl;

public final class ExternalAppRepositoryProvider implements Provider {
   public final WorkerDependencyE module;
   public final Provider<ExternalAppRepositoryImpl> provider;

   public ExternalAppRepositoryProvider(WorkerDependencyE module, Provider<ExternalAppRepositoryImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   @Override
   public Object get() {
      ExternalAppRepositoryImpl repository = this.provider.get();
      // A null from the provider is turned into a NullPointerException with this message instead
      // of being returned.
      dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }
}
