package app.domain.usecase;

import javax.inject.Provider;

import app.repository.BillingRepository;

/**
 * AppComponent's factory for signOutUseCaseProvider: builds a new AccountRepositoryHolder on each get().
 */
public final class SignOutUseCaseFactory implements Provider<AccountRepositoryHolder> {
    private final Provider<BillingRepository> accountRepositoryProvider;

    public SignOutUseCaseFactory(Provider<BillingRepository> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public AccountRepositoryHolder get() {
        return new AccountRepositoryHolder(accountRepositoryProvider.get());
    }
}
