package app.domain.usecase;

import javax.inject.Provider;

import app.repository.BillingRepository;
import app.repository.PurchaseProposalStore;
import app.repository.ShareController;
import app.repository.StitchedScreenshotRepository;
import app.repository.TagWorkerManager;

/**
 * AppComponent's factory for syncUseCaseProvider: builds a new InitializeAppUseCase on each get().
 */
public final class SyncUseCaseFactory implements Provider<InitializeAppUseCase> {
    private final Provider<BillingRepository> accountRepositoryProvider;
    private final Provider<TagWorkerManager> uploadRepositoryProvider;
    private final Provider<ShareController> purchaseRepositoryProvider;
    private final Provider<PurchaseProposalStore> configRepositoryProvider;
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public SyncUseCaseFactory(Provider<BillingRepository> accountRepositoryProvider, Provider<TagWorkerManager> uploadRepositoryProvider, Provider<ShareController> purchaseRepositoryProvider, Provider<PurchaseProposalStore> configRepositoryProvider, Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public InitializeAppUseCase get() {
        return new InitializeAppUseCase(accountRepositoryProvider.get(), uploadRepositoryProvider.get(), purchaseRepositoryProvider.get(), configRepositoryProvider.get(), creditRepositoryProvider.get());
    }
}
