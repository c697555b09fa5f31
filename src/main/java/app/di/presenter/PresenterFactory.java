/*
 * Dependency-injection provider that builds a new SettingsViewModel on every get call. It takes
 * one value from each of its three providers, in constructor order.
 */
package app.di.presenter;

import javax.inject.Provider;

import app.domain.usecase.CreateEmailUseCase;
import app.domain.usecase.SettingsRepositoryHolder;
import app.stitch.AnalyticsTracker;

public final class PresenterFactory implements Provider {

  public final Provider<SettingsRepositoryHolder> settingsProvider;

  public final Provider<CreateEmailUseCase> sessionProvider;

  public final Provider<AnalyticsTracker> clientProvider;

  public PresenterFactory(Provider<SettingsRepositoryHolder> settingsProvider,
      Provider<CreateEmailUseCase> sessionProvider, Provider<AnalyticsTracker> clientProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Returns a raw Object because the class implements Provider without a type argument, so callers
   * must cast. Each call asks all three providers afresh.
   */
  @Override
  public Object get() {
    return new SettingsViewModel(
        settingsProvider.get(), sessionProvider.get(), clientProvider.get()
    );
  }
}
