package app.domain.usecase;

import javax.inject.Provider;

import app.repository.FileStorage;

/**
 * AppComponent's factory for exportImagesUseCaseProvider: builds a new ExportFileUseCase on each get().
 */
public final class ExportImagesUseCaseFactory implements Provider<ExportFileUseCase> {
    private final Provider<CreateSingleFileUseCase> exportUseCaseProvider;
    private final Provider<FileStorage> mediaRepositoryProvider;

    public ExportImagesUseCaseFactory(Provider<CreateSingleFileUseCase> exportUseCaseProvider, Provider<FileStorage> mediaRepositoryProvider) {
        this.exportUseCaseProvider = exportUseCaseProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
    }

    @Override
    public ExportFileUseCase get() {
        return new ExportFileUseCase(exportUseCaseProvider.get(), mediaRepositoryProvider.get());
    }
}
