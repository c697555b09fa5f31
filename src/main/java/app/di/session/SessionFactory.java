/*
 * Provider that builds a new QuickSettingsViewModel on each get call from the value its single
 * PermissionsUseCase provider returns. The result is untyped.
 */
package app.di.session;

import javax.inject.Provider;

import app.domain.usecase.PermissionsUseCase;

public final class SessionFactory implements Provider {

  public final Provider<PermissionsUseCase> repositoryProvider;

  public SessionFactory(Provider<PermissionsUseCase> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new QuickSettingsViewModel(
        repositoryProvider.get()
    );
  }
}
