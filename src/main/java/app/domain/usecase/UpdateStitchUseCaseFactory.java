package app.domain.usecase;

import javax.inject.Provider;

import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for updateStitchUseCaseProvider: builds a new ScreenshotRepositoryProvider on each get().
 */
public final class UpdateStitchUseCaseFactory implements Provider<ScreenshotRepositoryProvider> {
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public UpdateStitchUseCaseFactory(Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public ScreenshotRepositoryProvider get() {
        return new ScreenshotRepositoryProvider(creditRepositoryProvider.get());
    }
}
