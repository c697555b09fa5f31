/*
 * Builds a new SettingsRepositoryImpl around whatever SharedPreferences the provider returns at
 * each get() call.
 */
package app.data.repository;

import javax.inject.Provider;

import android.content.SharedPreferences;

public final class PrefsStoreFactory implements Provider {
  public final Provider<SharedPreferences> prefsProvider;

  public PrefsStoreFactory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Object get() {
    return new SettingsRepositoryImpl(prefsProvider.get());
  }
}
