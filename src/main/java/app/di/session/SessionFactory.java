package app.di.session;

import app.domain.usecase.PermissionsUseCase;

/**
 * Provider that builds a new QuickSettingsViewModel on every get(), pulling its dependency from
 * the wrapped provider at that moment.
 */
public final class SessionFactory implements w.a.a {

  public final w.a.a<PermissionsUseCase> repositoryProvider;

  public SessionFactory(w.a.a<PermissionsUseCase> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // The dependency is resolved per call, so each view model sees whatever the provider hands out
    // then.
    return new QuickSettingsViewModel(
        repositoryProvider.get()
    );
  }
}
