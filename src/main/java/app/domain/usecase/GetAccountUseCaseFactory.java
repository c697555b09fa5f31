package app.domain.usecase;

import javax.inject.Provider;

import app.repository.BillingRepository;

/**
 * AppComponent's factory for getAccountUseCaseProvider: builds a new AccountUseCase on each get().
 */
public final class GetAccountUseCaseFactory implements Provider<AccountUseCase> {
    private final Provider<BillingRepository> accountRepositoryProvider;

    public GetAccountUseCaseFactory(Provider<BillingRepository> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public AccountUseCase get() {
        return new AccountUseCase(accountRepositoryProvider.get());
    }
}
