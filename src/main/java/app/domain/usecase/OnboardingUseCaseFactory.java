package app.domain.usecase;

import javax.inject.Provider;

import android.content.Context;
import app.repository.PurchaseProposalStore;
import app.repository.ShareSettings;
import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for onboardingUseCaseProvider: builds a new MayAskForSuggestionUseCase on each get().
 */
public final class OnboardingUseCaseFactory implements Provider<MayAskForSuggestionUseCase> {
    private final Provider<Context> contextProvider;
    private final Provider<PurchaseProposalStore> configRepositoryProvider;
    private final Provider<ShareSettings> settingsRepositoryProvider;
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public OnboardingUseCaseFactory(Provider<Context> contextProvider, Provider<PurchaseProposalStore> configRepositoryProvider, Provider<ShareSettings> settingsRepositoryProvider, Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public MayAskForSuggestionUseCase get() {
        return new MayAskForSuggestionUseCase(contextProvider.get(), configRepositoryProvider.get(), settingsRepositoryProvider.get(), creditRepositoryProvider.get());
    }
}
