package app.di.factory.module;

import com.google.firebase.FirebaseApp;

/**
 * Provides the remote config instance registered under the "firebase" namespace of the default
 * FirebaseApp.
 */
public final class FirebaseRemoteConfigProvider implements w.a.a {
   public final WorkerDependencyL module;

   public FirebaseRemoteConfigProvider(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      FirebaseApp instance = FirebaseApp.getInstance();
      instance.a();
      d.e.c.x.h remoteConfig = instance.d_4.a(d.e.c.x.n.class).b("firebase");
      // Rejects a null lookup result before it reaches consumers.
      d.e.b.d.a.b.C(remoteConfig, "Cannot return null from a non-@Nullable @Provides method");
      return remoteConfig;
   }
}
