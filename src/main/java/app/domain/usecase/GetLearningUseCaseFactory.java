package app.domain.usecase;

import javax.inject.Provider;

import app.repository.ExternalAppRepository;

/**
 * AppComponent's factory for getLearningUseCaseProvider: builds a new GetExternalAppsUseCase on each get().
 */
public final class GetLearningUseCaseFactory implements Provider<GetExternalAppsUseCase> {
    private final Provider<ExternalAppRepository> learningRepositoryProvider;

    public GetLearningUseCaseFactory(Provider<ExternalAppRepository> learningRepositoryProvider) {
        this.learningRepositoryProvider = learningRepositoryProvider;
    }

    @Override
    public GetExternalAppsUseCase get() {
        return new GetExternalAppsUseCase(learningRepositoryProvider.get());
    }
}
