package app.di.factory.module;

import app.data.repository.EmailRepositoryImpl;

/**
 * Hands out the EmailRepositoryImpl from the wrapped provider unchanged, after a null check.
 */
public final class RepositoryProvider1 implements w.a.a {
   public final WorkerDependencyE module;
   public final w.a.a<EmailRepositoryImpl> provider;

   public RepositoryProvider1(WorkerDependencyE module, w.a.a<EmailRepositoryImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   @Override
   public Object get() {
      EmailRepositoryImpl repository = this.provider.get();
      // A null from the wrapped provider fails here instead of in a consumer.
      d.e.b.d.a.b.C(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }
}
