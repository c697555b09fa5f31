package app.domain.capture;

import javax.inject.Provider;

import app.capture.orchestration.LearningOrchestrator;
import app.repository.FileStorage;
import app.stitch.BitmapPool;
import app.stitch.ImageStore;
import app.stitch.OverlapDetector;
import app.stitch.ScreenshotExporter;
import app.stitch.ServiceCallbacks;

/**
 * AppComponent's factory for scrollCapturerProvider: builds a new LearningOrchestrator on each get().
 */
public final class ScrollCapturerFactory implements Provider<LearningOrchestrator> {
    private final Provider<ServiceCallbacks> screenshotSourceProvider;
    private final Provider<ScreenshotExporter> screenshotSaverProvider;
    private final Provider<BitmapPool> fileStoreProvider;
    private final Provider<ImageStore> imageStoreProvider;
    private final Provider<OverlapDetector> overlapCheckerProvider;
    private final Provider<FileStorage> mediaRepositoryProvider;

    public ScrollCapturerFactory(Provider<ServiceCallbacks> screenshotSourceProvider, Provider<ScreenshotExporter> screenshotSaverProvider, Provider<BitmapPool> fileStoreProvider, Provider<ImageStore> imageStoreProvider, Provider<OverlapDetector> overlapCheckerProvider, Provider<FileStorage> mediaRepositoryProvider) {
        this.screenshotSourceProvider = screenshotSourceProvider;
        this.screenshotSaverProvider = screenshotSaverProvider;
        this.fileStoreProvider = fileStoreProvider;
        this.imageStoreProvider = imageStoreProvider;
        this.overlapCheckerProvider = overlapCheckerProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
    }

    @Override
    public LearningOrchestrator get() {
        return new LearningOrchestrator(screenshotSourceProvider.get(), screenshotSaverProvider.get(), fileStoreProvider.get(), imageStoreProvider.get(), overlapCheckerProvider.get(), mediaRepositoryProvider.get());
    }
}
