/*
 * Returns the default FirebaseFirestore from FirebaseFirestore.getInstance() on each get(),
 * raising a NullPointerException with the given message if that call gives null.
 */
package app.di.factory.module;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirebaseClientFactory implements Provider {
   public final WorkerDependencyL module;

   public FirebaseClientFactory(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      FirebaseFirestore firestore = FirebaseFirestore.getInstance();
      dagger.internal.Preconditions.checkNotNull(firestore, "Cannot return null from a non-@Nullable @Provides method");
      return firestore;
   }
}
