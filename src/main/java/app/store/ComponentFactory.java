/*
 * Provider that creates a new StoreViewModel on each get call, passing one value from each of its
 * three providers in constructor order.
 */
package app.store;

import javax.inject.Provider;

import app.domain.usecase.AccountRepositoryHolder;
import app.domain.usecase.AccountUseCase;
import app.domain.usecase.GetPurchasesUseCase;

public final class ComponentFactory implements Provider {

  public final Provider<AccountUseCase> presenterProvider;

  public final Provider<GetPurchasesUseCase> repositoryProvider;

  public final Provider<AccountRepositoryHolder> settingsProvider;

  public ComponentFactory(Provider<AccountUseCase> presenterProvider,
      Provider<GetPurchasesUseCase> repositoryProvider,
      Provider<AccountRepositoryHolder> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Untyped because Provider is used without a type argument. Every call returns a fresh instance
   * rather than a shared one.
   */
  @Override
  public Object get() {
    return new StoreViewModel(
        presenterProvider.get(), repositoryProvider.get(), settingsProvider.get()
    );
  }
}
