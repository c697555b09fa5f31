/*
 * Returns FirebaseAuth.getInstance() on each get(), raising a NullPointerException with the given
 * message if that call gives null.
 */
package app.di.factory.module;

import javax.inject.Provider;

import com.google.firebase.auth.FirebaseAuth;

public final class FirebaseAuthFactory implements Provider {
   public final WorkerDependencyL module;

   public FirebaseAuthFactory(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      FirebaseAuth instance = FirebaseAuth.getInstance();
      dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }
}
