package app.domain.usecase;

import javax.inject.Provider;

import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for captureTimerListenerProvider: builds a new CreateEmptyStitchedScreenshotsUseCase on each get().
 */
public final class CaptureTimerListenerFactory implements Provider<CreateEmptyStitchedScreenshotsUseCase> {
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public CaptureTimerListenerFactory(Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public CreateEmptyStitchedScreenshotsUseCase get() {
        return new CreateEmptyStitchedScreenshotsUseCase(creditRepositoryProvider.get());
    }
}
