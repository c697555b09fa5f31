package app.di.factory.module;

import android.content.Context;

/**
 * Provides the WorkManager instance for the given Context, typed as the interface consumers
 * inject.
 */
public final class WorkManagerProvider implements w.a.a {
   public final WorkerDependencyT module;
   public final w.a.a<Context> provider;

   public WorkManagerProvider(WorkerDependencyT module, w.a.a<Context> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static s.c0.u_2 provideWorkManager(WorkerDependencyT module, Context context) {
      s.c0.x.j workManager = s.c0.x.j.e(context);
      // Rejects a null instance before the cast and before consumers see it.
      d.e.b.d.a.b.C(workManager, "Cannot return null from a non-@Nullable @Provides method");
      return (s.c0.u_2) workManager;
   }

   @Override
   public Object get() {
      return provideWorkManager(this.module, this.provider.get());
   }
}
