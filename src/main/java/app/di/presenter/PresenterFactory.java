package app.di.presenter;

import app.domain.usecase.CreateEmailUseCase;
import app.domain.usecase.SettingsRepositoryHolder;
import app.stitch.AnalyticsTracker;

/**
 * Provider that builds a new SettingsViewModel on every get(), resolving all three dependencies
 * from their providers on each call.
 */
public final class PresenterFactory implements w.a.a {

  public final w.a.a<SettingsRepositoryHolder> settingsProvider;

  public final w.a.a<CreateEmailUseCase> sessionProvider;

  public final w.a.a<AnalyticsTracker> clientProvider;

  public PresenterFactory(w.a.a<SettingsRepositoryHolder> settingsProvider,
      w.a.a<CreateEmailUseCase> sessionProvider, w.a.a<AnalyticsTracker> clientProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the SettingsViewModel constructor: settings holder, email use
    // case, then analytics tracker.
    return new SettingsViewModel(
        settingsProvider.get(), sessionProvider.get(), clientProvider.get()
    );
  }
}
