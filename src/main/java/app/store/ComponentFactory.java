package app.store;

import app.domain.usecase.AccountRepositoryHolder;
import app.domain.usecase.AccountUseCase;
import app.domain.usecase.GetPurchasesUseCase;

/**
 * Provider that builds a new StoreViewModel on every get(), resolving its three dependencies on
 * each call.
 */
public final class ComponentFactory implements w.a.a {

  public final w.a.a<AccountUseCase> presenterProvider;

  public final w.a.a<GetPurchasesUseCase> repositoryProvider;

  public final w.a.a<AccountRepositoryHolder> settingsProvider;

  public ComponentFactory(w.a.a<AccountUseCase> presenterProvider,
      w.a.a<GetPurchasesUseCase> repositoryProvider,
      w.a.a<AccountRepositoryHolder> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the StoreViewModel constructor: account use case, purchases use
    // case, then account holder.
    return new StoreViewModel(
        presenterProvider.get(), repositoryProvider.get(), settingsProvider.get()
    );
  }
}
