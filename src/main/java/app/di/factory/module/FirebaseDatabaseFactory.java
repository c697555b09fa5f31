/*
 * Returns the default FirebaseFunctions from FirebaseFunctions.getInstance() on each get(),
 * raising a NullPointerException with the given message if that call gives null.
 */
package app.di.factory.module;

import javax.inject.Provider;
import com.google.firebase.functions.FirebaseFunctions;

public final class FirebaseDatabaseFactory implements Provider {
   public final WorkerDependencyL module;

   public FirebaseDatabaseFactory(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      FirebaseFunctions functions = FirebaseFunctions.getInstance();
      dagger.internal.Preconditions.checkNotNull(functions, "Cannot return null from a non-@Nullable @Provides method");
      return functions;
   }
}
