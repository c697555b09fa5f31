package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.SettingsRepositoryImpl;
import app.repository.ShareSettings;

/**
 * Exposes SettingsRepositoryImpl as ShareSettings; the cast fails at runtime unless the
 * implementation implements that interface.
 */
public final class CastRepositoryProvider2 implements Provider {
   public final WorkerDependencyE module;
   public final Provider<SettingsRepositoryImpl> provider;

   public CastRepositoryProvider2(WorkerDependencyE module, Provider<SettingsRepositoryImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ShareSettings provideCastRepository2(WorkerDependencyE module, SettingsRepositoryImpl repository) {
      // The null check runs before the cast so a null input fails with the provider message.
      dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return (ShareSettings) repository;
   }

   @Override
   public Object get() {
      return provideCastRepository2(this.module, this.provider.get());
   }
}
