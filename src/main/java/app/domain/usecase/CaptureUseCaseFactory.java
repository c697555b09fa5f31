package app.domain.usecase;

import javax.inject.Provider;

import app.repository.ChunkSaver;
import app.repository.StitchedScreenshotRepository;
import app.stitch.ScreenshotSplitter;

/**
 * AppComponent's factory for captureUseCaseProvider: builds a new FillStitchedScreenshotsUseCase on each get().
 */
public final class CaptureUseCaseFactory implements Provider<FillStitchedScreenshotsUseCase> {
    private final Provider<ScreenshotSplitter> chunkProducerProvider;
    private final Provider<ChunkSaver> billingRepositoryProvider;
    private final Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public CaptureUseCaseFactory(Provider<ScreenshotSplitter> chunkProducerProvider, Provider<ChunkSaver> billingRepositoryProvider, Provider<StitchedScreenshotRepository> creditRepositoryProvider) {
        this.chunkProducerProvider = chunkProducerProvider;
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.creditRepositoryProvider = creditRepositoryProvider;
    }

    @Override
    public FillStitchedScreenshotsUseCase get() {
        return new FillStitchedScreenshotsUseCase(chunkProducerProvider.get(), billingRepositoryProvider.get(), creditRepositoryProvider.get());
    }
}
