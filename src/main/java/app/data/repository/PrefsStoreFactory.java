package app.data.repository;

import android.content.SharedPreferences;

/**
 * Builds a new SettingsRepositoryImpl per get(); the preferences instance comes from the injected
 * provider.
 */
public final class PrefsStoreFactory implements w.a.a {
  public final w.a.a<SharedPreferences> prefsProvider;

  public PrefsStoreFactory(w.a.a<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Object get() {
    return new SettingsRepositoryImpl(prefsProvider.get());
  }
}
