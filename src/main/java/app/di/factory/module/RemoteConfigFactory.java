/*
 * Returns the default FirebaseRemoteConfig from FirebaseRemoteConfig.getInstance() on each get(),
 * raising a NullPointerException with the given message if that call gives null.
 */
package app.di.factory.module;

import javax.inject.Provider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigFactory implements Provider {
   public final WorkerDependencyL module;

   public RemoteConfigFactory(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
      dagger.internal.Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable @Provides method");
      return remoteConfig;
   }
}
