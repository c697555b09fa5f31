package app.domain.usecase;

import javax.inject.Provider;

import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for deleteStitchUseCaseProvider: builds a new ScreenshotRepositoryConsumer on each get().
 */
public final class DeleteStitchUseCaseFactory implements Provider<ScreenshotRepositoryConsumer> {
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public DeleteStitchUseCaseFactory(Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public ScreenshotRepositoryConsumer get() {
        return new ScreenshotRepositoryConsumer(creditRepositoryProvider.get());
    }
}
