package app.di.factory.module;

import app.data.repository.ExternalAppRepositoryImpl;

/**
 * Hands out the ExternalAppRepositoryImpl from the wrapped provider unchanged, after a null check.
 */
public final class RepositoryProvider2 implements w.a.a {
   public final WorkerDependencyE module;
   public final w.a.a<ExternalAppRepositoryImpl> provider;

   public RepositoryProvider2(WorkerDependencyE module, w.a.a<ExternalAppRepositoryImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   @Override
   public Object get() {
      ExternalAppRepositoryImpl repository = this.provider.get();
      // A null from the wrapped provider fails here instead of in a consumer.
      d.e.b.d.a.b.C(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }
}
