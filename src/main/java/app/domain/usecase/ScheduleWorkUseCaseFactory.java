package app.domain.usecase;

import javax.inject.Provider;

import app.repository.FileDeleter;

/**
 * AppComponent's factory for scheduleWorkUseCaseProvider: builds a new LearningRepositoryHolder on each get().
 */
public final class ScheduleWorkUseCaseFactory implements Provider<LearningRepositoryHolder> {
    private final Provider<FileDeleter> workRepositoryProvider;

    public ScheduleWorkUseCaseFactory(Provider<FileDeleter> workRepositoryProvider) {
        this.workRepositoryProvider = workRepositoryProvider;
    }

    @Override
    public LearningRepositoryHolder get() {
        return new LearningRepositoryHolder(workRepositoryProvider.get());
    }
}
