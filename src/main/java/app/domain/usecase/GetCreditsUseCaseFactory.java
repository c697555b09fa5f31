package app.domain.usecase;

import javax.inject.Provider;

import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for getCreditsUseCaseProvider: builds a new ScreenshotRepositoryWrapper on each get().
 */
public final class GetCreditsUseCaseFactory implements Provider<ScreenshotRepositoryWrapper> {
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public GetCreditsUseCaseFactory(Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public ScreenshotRepositoryWrapper get() {
        return new ScreenshotRepositoryWrapper(creditRepositoryProvider.get());
    }
}
