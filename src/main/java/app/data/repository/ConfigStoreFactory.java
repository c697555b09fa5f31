/*
 * Lazily builds a ConstantsRepositoryImpl. Construction only records the three providers; their
 * values are fetched when get() runs, once per call.
 */
package app.data.repository;

import javax.inject.Provider;

import android.content.SharedPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import androidx.work.WorkManager;

/**
 * Feeds the config object, shared preferences and a WorkManager into ConstantsRepositoryImpl, in that
 * order.
 */
public final class ConfigStoreFactory implements Provider {
  public final Provider<FirebaseRemoteConfig> configProvider;

  public final Provider<SharedPreferences> prefsProvider;

  public final Provider<WorkManager> executorProvider;

  public ConfigStoreFactory(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<WorkManager> executorProvider) {
    this.configProvider = configProvider;
    this.prefsProvider = prefsProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached, so two get() calls yield two separate repositories, each built from
    // whatever the providers return at that moment.
    return new ConstantsRepositoryImpl(
        configProvider.get(), prefsProvider.get(), executorProvider.get());
  }
}
