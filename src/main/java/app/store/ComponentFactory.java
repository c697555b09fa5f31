package app.store;

import app.domain.usecase.AccountRepositoryHolder;
import app.domain.usecase.AccountUseCase;
import app.domain.usecase.GetPurchasesUseCase;

/**
 * Provider that builds a new StoreViewModel on every get(), resolving its three dependencies on
 * each call.
 */
public final class ComponentFactory implements javax.inject.Provider<StoreViewModel> {

  public final javax.inject.Provider<AccountUseCase> presenterProvider;

  public final javax.inject.Provider<GetPurchasesUseCase> repositoryProvider;

  public final javax.inject.Provider<AccountRepositoryHolder> settingsProvider;

  public ComponentFactory(javax.inject.Provider<AccountUseCase> presenterProvider,
      javax.inject.Provider<GetPurchasesUseCase> repositoryProvider,
      javax.inject.Provider<AccountRepositoryHolder> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public StoreViewModel get() {
    // Argument order must match the StoreViewModel constructor: account use case, purchases use
    // case, then account holder.
    return new StoreViewModel(
        presenterProvider.get(), repositoryProvider.get(), settingsProvider.get()
    );
  }
}
