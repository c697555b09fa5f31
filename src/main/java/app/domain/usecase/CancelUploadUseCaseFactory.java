package app.domain.usecase;

import javax.inject.Provider;

import app.repository.TagWorkerManager;

/**
 * AppComponent's factory for cancelUploadUseCaseProvider: builds a new SetExpiryIntentionUseCase on each get().
 */
public final class CancelUploadUseCaseFactory implements Provider<SetExpiryIntentionUseCase> {
    private final Provider<TagWorkerManager> uploadRepositoryProvider;

    public CancelUploadUseCaseFactory(Provider<TagWorkerManager> uploadRepositoryProvider) {
        this.uploadRepositoryProvider = uploadRepositoryProvider;
    }

    @Override
    public SetExpiryIntentionUseCase get() {
        return new SetExpiryIntentionUseCase(uploadRepositoryProvider.get());
    }
}
