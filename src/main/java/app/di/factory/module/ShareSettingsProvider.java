/*
 * Exposes the SettingsRepositoryImpl from the injected provider as ShareSettings. get() fetches
 * the instance and passes it through the static provideShareSettings, which checks it for null and
 * upcasts it without creating anything.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.SettingsRepositoryImpl;
import app.repository.ShareSettings;

public final class ShareSettingsProvider implements Provider {
   public final WorkerDependencyE module;
   public final Provider<SettingsRepositoryImpl> provider;

   public ShareSettingsProvider(WorkerDependencyE module, Provider<SettingsRepositoryImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ShareSettings provideShareSettings(WorkerDependencyE module, SettingsRepositoryImpl repository) {
      // A null from the provider becomes a NullPointerException with this message instead of a
      // null ShareSettings.
      dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return (ShareSettings) repository;
   }

   @Override
   public Object get() {
      return provideShareSettings(this.module, this.provider.get());
   }
}
