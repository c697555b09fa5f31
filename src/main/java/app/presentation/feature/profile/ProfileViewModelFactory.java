package app.presentation.feature.profile;

import javax.inject.Provider;

import app.domain.usecase.AccountUseCase;
import app.stitch.account.AccountViewModel;

/**
 * AppComponent's factory for profileViewModelProvider: builds a new AccountViewModel on each get().
 */
public final class ProfileViewModelFactory implements Provider<AccountViewModel> {
    private final Provider<AccountUseCase> getAccountUseCaseProvider;

    public ProfileViewModelFactory(Provider<AccountUseCase> getAccountUseCaseProvider) {
        this.getAccountUseCaseProvider = getAccountUseCaseProvider;
    }

    @Override
    public AccountViewModel get() {
        return new AccountViewModel(getAccountUseCaseProvider.get());
    }
}
