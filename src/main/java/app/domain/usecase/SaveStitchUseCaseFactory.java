package app.domain.usecase;

import javax.inject.Provider;

import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for saveStitchUseCaseProvider: builds a new ScreenshotRepositoryReference on each get().
 */
public final class SaveStitchUseCaseFactory implements Provider<ScreenshotRepositoryReference> {
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public SaveStitchUseCaseFactory(Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public ScreenshotRepositoryReference get() {
        return new ScreenshotRepositoryReference(creditRepositoryProvider.get());
    }
}
