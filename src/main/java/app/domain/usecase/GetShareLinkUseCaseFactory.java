package app.domain.usecase;

import javax.inject.Provider;

import app.repository.BillingRepository;
import app.repository.TagWorkerManager;

/**
 * AppComponent's factory for getShareLinkUseCaseProvider: builds a new GetDefaultExpiryDateUseCase on each get().
 */
public final class GetShareLinkUseCaseFactory implements Provider<GetDefaultExpiryDateUseCase> {
    private final Provider<BillingRepository> accountRepositoryProvider;
    private final Provider<TagWorkerManager> uploadRepositoryProvider;

    public GetShareLinkUseCaseFactory(Provider<BillingRepository> accountRepositoryProvider, Provider<TagWorkerManager> uploadRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
    }

    @Override
    public GetDefaultExpiryDateUseCase get() {
        return new GetDefaultExpiryDateUseCase(accountRepositoryProvider.get(), uploadRepositoryProvider.get());
    }
}
