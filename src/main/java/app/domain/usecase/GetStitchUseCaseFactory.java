package app.domain.usecase;

import javax.inject.Provider;

import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for getStitchUseCaseProvider: builds a new StitchedScreenshotUseCase on each get().
 */
public final class GetStitchUseCaseFactory implements Provider<StitchedScreenshotUseCase> {
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public GetStitchUseCaseFactory(Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public StitchedScreenshotUseCase get() {
        return new StitchedScreenshotUseCase(creditRepositoryProvider.get());
    }
}
