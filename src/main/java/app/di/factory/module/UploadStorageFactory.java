/*
 * Returns the default FirebaseStorage from FirebaseStorage.getInstance() on each get(), unlike
 * LearningStorageFactory, which names a bucket explicitly.
 */
package app.di.factory.module;

import javax.inject.Provider;

import com.google.firebase.storage.FirebaseStorage;

public final class UploadStorageFactory implements Provider {
   public final WorkerDependencyL module;

   public UploadStorageFactory(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      FirebaseStorage storage = FirebaseStorage.getInstance();
      dagger.internal.Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
      return storage;
   }
}
