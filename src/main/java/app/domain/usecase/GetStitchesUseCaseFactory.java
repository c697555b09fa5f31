package app.domain.usecase;

import javax.inject.Provider;

import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for getStitchesUseCaseProvider: builds a new ScreenshotRepositoryHolder on each get().
 */
public final class GetStitchesUseCaseFactory implements Provider<ScreenshotRepositoryHolder> {
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public GetStitchesUseCaseFactory(Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public ScreenshotRepositoryHolder get() {
        return new ScreenshotRepositoryHolder(creditRepositoryProvider.get());
    }
}
