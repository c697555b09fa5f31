package app.domain.usecase;

import javax.inject.Provider;

import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for renameStitchUseCaseProvider: builds a new GetTagUseCase on each get().
 */
public final class RenameStitchUseCaseFactory implements Provider<GetTagUseCase> {
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public RenameStitchUseCaseFactory(Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public GetTagUseCase get() {
        return new GetTagUseCase(creditRepositoryProvider.get());
    }
}
