package app.domain.usecase;

import javax.inject.Provider;

import android.content.Context;
import app.repository.ChunkStitcher;
import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for exportAllUseCaseProvider: builds a new CreateThumbnailsUseCase on each get().
 */
public final class ExportAllUseCaseFactory implements Provider<CreateThumbnailsUseCase> {
    private final Provider<Context> contextProvider;
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;
    private final Provider<ChunkStitcher> exportRepositoryProvider;

    public ExportAllUseCaseFactory(Provider<Context> contextProvider, Provider<StitchedScreenshotRepository> creditRepositoryProvider, Provider<ChunkStitcher> exportRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.creditRepositoryProvider = creditRepositoryProvider;
        this.exportRepositoryProvider = exportRepositoryProvider;
    }

    @Override
    public CreateThumbnailsUseCase get() {
        return new CreateThumbnailsUseCase(contextProvider.get(), creditRepositoryProvider.get(), exportRepositoryProvider.get());
    }
}
