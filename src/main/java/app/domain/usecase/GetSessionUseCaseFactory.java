package app.domain.usecase;

import javax.inject.Provider;

import app.repository.EmailFetcher;

/**
 * AppComponent's factory for getSessionUseCaseProvider: builds a new CreateEmailUseCase on each get().
 */
public final class GetSessionUseCaseFactory implements Provider<CreateEmailUseCase> {
    private final Provider<EmailFetcher> sessionRepositoryProvider;

    public GetSessionUseCaseFactory(Provider<EmailFetcher> sessionRepositoryProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
    }

    @Override
    public CreateEmailUseCase get() {
        return new CreateEmailUseCase(sessionRepositoryProvider.get());
    }
}
