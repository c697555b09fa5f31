/*
 * Returns the FileStorage from the injected provider unchanged after a null check. Each get()
 * makes one call to that provider, so instance sharing is decided there.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.FileStorage;

public final class FileStorageProvider implements Provider {
   public final WorkerDependencyE module;
   public final Provider<FileStorage> provider;

   public FileStorageProvider(WorkerDependencyE module, Provider<FileStorage> provider) {
      this.module = module;
      this.provider = provider;
   }

   @Override
   public Object get() {
      FileStorage repository = this.provider.get();
      // A null from the provider is turned into a NullPointerException with this message.
      dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }
}
