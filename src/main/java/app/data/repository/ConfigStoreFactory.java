package app.data.repository;

import android.content.SharedPreferences;
import d.e.c.x.h;
import s.c0.u_2;

/**
 * Feeds the config object, shared preferences and a u_2 into ConstantsRepositoryImpl, in that
 * order.
 */
public final class ConfigStoreFactory implements w.a.a {
  public final w.a.a<h> configProvider;

  public final w.a.a<SharedPreferences> prefsProvider;

  public final w.a.a<u_2> executorProvider;

  public ConfigStoreFactory(
      w.a.a<h> configProvider,
      w.a.a<SharedPreferences> prefsProvider,
      w.a.a<u_2> executorProvider) {
    this.configProvider = configProvider;
    this.prefsProvider = prefsProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public Object get() {
    // Each call creates a separate instance over the provided preferences.
    return new ConstantsRepositoryImpl(
        configProvider.get(), prefsProvider.get(), executorProvider.get());
  }
}
