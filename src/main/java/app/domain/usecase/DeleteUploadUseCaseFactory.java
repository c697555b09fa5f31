package app.domain.usecase;

import javax.inject.Provider;

import app.repository.StitchedScreenshotRepository;
import app.repository.TagWorkerManager;

/**
 * AppComponent's factory for deleteUploadUseCaseProvider: builds a new UploadStitchedScreenshotUseCase on each get().
 */
public final class DeleteUploadUseCaseFactory implements Provider<UploadStitchedScreenshotUseCase> {
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;
    private final Provider<TagWorkerManager> uploadRepositoryProvider;
    private final Provider<SetExpiryIntentionUseCase> cancelUploadUseCaseProvider;

    public DeleteUploadUseCaseFactory(Provider<StitchedScreenshotRepository> creditRepositoryProvider, Provider<TagWorkerManager> uploadRepositoryProvider, Provider<SetExpiryIntentionUseCase> cancelUploadUseCaseProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        this.cancelUploadUseCaseProvider = cancelUploadUseCaseProvider;
    }

    @Override
    public UploadStitchedScreenshotUseCase get() {
        return new UploadStitchedScreenshotUseCase(creditRepositoryProvider.get(), uploadRepositoryProvider.get(), cancelUploadUseCaseProvider.get());
    }
}
