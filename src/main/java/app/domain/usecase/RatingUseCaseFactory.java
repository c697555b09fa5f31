package app.domain.usecase;

import javax.inject.Provider;

import app.repository.PurchaseProposalStore;
import app.repository.ShareSettings;
import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for ratingUseCaseProvider: builds a new MayAskForImproveAlgorithmUseCase on each get().
 */
public final class RatingUseCaseFactory implements Provider<MayAskForImproveAlgorithmUseCase> {
    private final Provider<PurchaseProposalStore> configRepositoryProvider;
    private final Provider<ShareSettings> settingsRepositoryProvider;
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public RatingUseCaseFactory(Provider<PurchaseProposalStore> configRepositoryProvider, Provider<ShareSettings> settingsRepositoryProvider, Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public MayAskForImproveAlgorithmUseCase get() {
        return new MayAskForImproveAlgorithmUseCase(configRepositoryProvider.get(), settingsRepositoryProvider.get(), creditRepositoryProvider.get());
    }
}
