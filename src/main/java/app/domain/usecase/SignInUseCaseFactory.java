package app.domain.usecase;

import javax.inject.Provider;

import app.repository.BillingRepository;

/**
 * AppComponent's factory for signInUseCaseProvider: builds a new GetPurchasesUseCase on each get().
 */
public final class SignInUseCaseFactory implements Provider<GetPurchasesUseCase> {
    private final Provider<BillingRepository> accountRepositoryProvider;

    public SignInUseCaseFactory(Provider<BillingRepository> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public GetPurchasesUseCase get() {
        return new GetPurchasesUseCase(accountRepositoryProvider.get());
    }
}
