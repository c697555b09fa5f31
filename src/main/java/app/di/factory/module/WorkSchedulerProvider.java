package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.WorkScheduler;

/**
 * Returns the WorkScheduler from the injected provider unchanged after a null check. Each get()
 * makes one call to that provider, so instance sharing is decided there.
 */
public final class WorkSchedulerProvider implements Provider {
   public final WorkerDependencyE module;
   public final Provider<WorkScheduler> provider;

   public WorkSchedulerProvider(WorkerDependencyE module, Provider<WorkScheduler> provider) {
      this.module = module;
      this.provider = provider;
   }

   @Override
   public Object get() {
      WorkScheduler repository = this.provider.get();
      // A null from the provider is turned into a NullPointerException with this message.
      dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }
}
