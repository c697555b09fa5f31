package app.domain.usecase;

import javax.inject.Provider;

import android.content.Context;
import app.repository.ChunkStitcher;
import app.repository.ShareController;
import app.repository.StitchedScreenshotRepository;

/**
 * AppComponent's factory for exportUseCaseProvider: builds a new CreateSingleFileUseCase on each get().
 */
public final class ExportUseCaseFactory implements Provider<CreateSingleFileUseCase> {
    private final Provider<Context> contextProvider;
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;
    private final Provider<ShareController> purchaseRepositoryProvider;
    private final Provider<ChunkStitcher> exportRepositoryProvider;

    public ExportUseCaseFactory(Provider<Context> contextProvider, Provider<StitchedScreenshotRepository> creditRepositoryProvider, Provider<ShareController> purchaseRepositoryProvider, Provider<ChunkStitcher> exportRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.creditRepositoryProvider = creditRepositoryProvider;
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
        this.exportRepositoryProvider = exportRepositoryProvider;
    }

    @Override
    public CreateSingleFileUseCase get() {
        return new CreateSingleFileUseCase(contextProvider.get(), creditRepositoryProvider.get(), purchaseRepositoryProvider.get(), exportRepositoryProvider.get());
    }
}
