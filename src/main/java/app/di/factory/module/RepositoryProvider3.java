package app.di.factory.module;

import app.data.repository.FileStorage;

/**
 * Hands out the FileStorage from the wrapped provider unchanged, after a null check.
 */
public final class RepositoryProvider3 implements w.a.a {
   public final WorkerDependencyE module;
   public final w.a.a<FileStorage> provider;

   public RepositoryProvider3(WorkerDependencyE module, w.a.a<FileStorage> provider) {
      this.module = module;
      this.provider = provider;
   }

   @Override
   public Object get() {
      FileStorage repository = this.provider.get();
      // A null from the wrapped provider fails here instead of in a consumer.
      d.e.b.d.a.b.C(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }
}
