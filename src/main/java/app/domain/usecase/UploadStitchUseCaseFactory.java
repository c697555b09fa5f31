package app.domain.usecase;

import javax.inject.Provider;

import app.repository.TagWorkerManager;

/**
 * AppComponent's factory for uploadStitchUseCaseProvider: builds a new TagUseCase on each get().
 */
public final class UploadStitchUseCaseFactory implements Provider<TagUseCase> {
    private final Provider<TagWorkerManager> uploadRepositoryProvider;

    public UploadStitchUseCaseFactory(Provider<TagWorkerManager> uploadRepositoryProvider) {
        this.uploadRepositoryProvider = uploadRepositoryProvider;
    }

    @Override
    public TagUseCase get() {
        return new TagUseCase(uploadRepositoryProvider.get());
    }
}
