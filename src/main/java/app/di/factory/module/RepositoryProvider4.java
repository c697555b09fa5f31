package app.di.factory.module;

import app.data.repository.WorkScheduler;

/**
 * Hands out the WorkScheduler from the wrapped provider unchanged, after a null check.
 */
public final class RepositoryProvider4 implements w.a.a {
   public final WorkerDependencyE module;
   public final w.a.a<WorkScheduler> provider;

   public RepositoryProvider4(WorkerDependencyE module, w.a.a<WorkScheduler> provider) {
      this.module = module;
      this.provider = provider;
   }

   @Override
   public Object get() {
      WorkScheduler repository = this.provider.get();
      // A null from the wrapped provider fails here instead of in a consumer.
      d.e.b.d.a.b.C(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }
}
