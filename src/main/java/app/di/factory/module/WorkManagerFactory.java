/*
 * Obtains the WorkManager for a Context taken from the injected provider and returns it after a
 * null check. get() delegates to the static provideWorkManager, which can also be called directly
 * with any Context.
 */
package app.di.factory.module;

import javax.inject.Provider;

import android.content.Context;

public final class WorkManagerFactory implements Provider {
   public final WorkerDependencyT module;
   public final Provider<Context> provider;

   public WorkManagerFactory(WorkerDependencyT module, Provider<Context> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static androidx.work.WorkManager provideWorkManager(WorkerDependencyT module, Context context) {
      androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);
      // A null from WorkManager.getInstance becomes a NullPointerException with this message.
      dagger.internal.Preconditions.checkNotNull(workManager, "Cannot return null from a non-@Nullable @Provides method");
      return workManager;
   }

   @Override
   public Object get() {
      return provideWorkManager(this.module, this.provider.get());
   }
}
