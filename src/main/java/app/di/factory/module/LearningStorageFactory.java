/*
 * Returns a FirebaseStorage bound to the fixed bucket URL passed to getInstance, rather than the
 * app's default bucket.
 */
package app.di.factory.module;

import javax.inject.Provider;

import com.google.firebase.storage.FirebaseStorage;

public final class LearningStorageFactory implements Provider {
   public final WorkerDependencyL module;

   public LearningStorageFactory(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Changing this string changes which bucket every user of this instance reads from and
      // writes to.
      FirebaseStorage storage = FirebaseStorage.getInstance("gs://bucket.example");
      dagger.internal.Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
      return storage;
   }
}
