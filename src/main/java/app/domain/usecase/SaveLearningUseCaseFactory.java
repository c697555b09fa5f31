package app.domain.usecase;

import javax.inject.Provider;

import app.repository.ExternalAppRepository;

/**
 * AppComponent's factory for saveLearningUseCaseProvider: builds a new ExternalAppUseCase on each get().
 */
public final class SaveLearningUseCaseFactory implements Provider<ExternalAppUseCase> {
    private final Provider<ExternalAppRepository> learningRepositoryProvider;

    public SaveLearningUseCaseFactory(Provider<ExternalAppRepository> learningRepositoryProvider) {
        this.learningRepositoryProvider = learningRepositoryProvider;
    }

    @Override
    public ExternalAppUseCase get() {
        return new ExternalAppUseCase(learningRepositoryProvider.get());
    }
}
