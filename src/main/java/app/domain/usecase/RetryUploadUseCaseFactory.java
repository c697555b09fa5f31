package app.domain.usecase;

import javax.inject.Provider;

import app.repository.TagWorkerManager;

/**
 * AppComponent's factory for retryUploadUseCaseProvider: builds a new TagRepositoryWrapper on each get().
 */
public final class RetryUploadUseCaseFactory implements Provider<TagRepositoryWrapper> {
    private final Provider<TagWorkerManager> uploadRepositoryProvider;

    public RetryUploadUseCaseFactory(Provider<TagWorkerManager> uploadRepositoryProvider) {
        this.uploadRepositoryProvider = uploadRepositoryProvider;
    }

    @Override
    public TagRepositoryWrapper get() {
        return new TagRepositoryWrapper(uploadRepositoryProvider.get());
    }
}
