package app.domain.usecase;

import javax.inject.Provider;

import app.repository.TagWorkerManager;

/**
 * AppComponent's factory for getUploadStatusUseCaseProvider: builds a new TagRepositoryHolder on each get().
 */
public final class GetUploadStatusUseCaseFactory implements Provider<TagRepositoryHolder> {
    private final Provider<TagWorkerManager> uploadRepositoryProvider;

    public GetUploadStatusUseCaseFactory(Provider<TagWorkerManager> uploadRepositoryProvider) {
        this.uploadRepositoryProvider = uploadRepositoryProvider;
    }

    @Override
    public TagRepositoryHolder get() {
        return new TagRepositoryHolder(uploadRepositoryProvider.get());
    }
}
