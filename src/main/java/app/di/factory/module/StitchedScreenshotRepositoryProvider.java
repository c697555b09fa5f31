/*
 * Exposes the StitchedScreenshotRepositoryImpl from the injected provider through the
 * StitchedScreenshotRepository interface. get() fetches the instance and passes it through the
 * static provideStitchedScreenshotRepository, which checks it for null and upcasts it, so callers
 * get the same object the provider returned.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.StitchedScreenshotRepositoryImpl;
import app.repository.StitchedScreenshotRepository;

public final class StitchedScreenshotRepositoryProvider implements Provider {
   public final WorkerDependencyE module;
   public final Provider<StitchedScreenshotRepositoryImpl> provider;

   public StitchedScreenshotRepositoryProvider(WorkerDependencyE module, Provider<StitchedScreenshotRepositoryImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static StitchedScreenshotRepository provideStitchedScreenshotRepository(WorkerDependencyE module, StitchedScreenshotRepositoryImpl repository) {
      // A null from the provider becomes a NullPointerException with this message instead of a
      // null repository.
      dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return (StitchedScreenshotRepository) repository;
   }

   @Override
   public Object get() {
      return provideStitchedScreenshotRepository(this.module, this.provider.get());
   }
}
