package app.domain.usecase;

import javax.inject.Provider;

import app.repository.ShareController;

/**
 * AppComponent's factory for purchaseUseCaseProvider: builds a new GetCreditsRequiredUseCase on each get().
 */
public final class PurchaseUseCaseFactory implements Provider<GetCreditsRequiredUseCase> {
    private final Provider<ShareController> purchaseRepositoryProvider;

    public PurchaseUseCaseFactory(Provider<ShareController> purchaseRepositoryProvider) {
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    }

    @Override
    public GetCreditsRequiredUseCase get() {
        return new GetCreditsRequiredUseCase(purchaseRepositoryProvider.get());
    }
}
