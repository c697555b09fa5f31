package app.domain.capture;

import javax.inject.Provider;

import app.capture.orchestration.FinishLearningOrchestrator;
import app.repository.FileStorage;
import app.repository.UserPropertiesStore;
import app.stitch.ImageStore;
import app.stitch.ScreenshotExporter;

/**
 * AppComponent's factory for screenshotProcessorProvider: builds a new FinishLearningOrchestrator on each get().
 */
public final class ScreenshotProcessorFactory implements Provider<FinishLearningOrchestrator> {
    private final Provider<ScreenshotExporter> screenshotSaverProvider;
    private final Provider<ImageStore> imageStoreProvider;
    private final Provider<FileStorage> mediaRepositoryProvider;
    private final Provider<UserPropertiesStore> authRepositoryProvider;

    public ScreenshotProcessorFactory(Provider<ScreenshotExporter> screenshotSaverProvider, Provider<ImageStore> imageStoreProvider, Provider<FileStorage> mediaRepositoryProvider, Provider<UserPropertiesStore> authRepositoryProvider) {
        this.screenshotSaverProvider = screenshotSaverProvider;
        this.imageStoreProvider = imageStoreProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public FinishLearningOrchestrator get() {
        return new FinishLearningOrchestrator(screenshotSaverProvider.get(), imageStoreProvider.get(), mediaRepositoryProvider.get(), authRepositoryProvider.get());
    }
}
