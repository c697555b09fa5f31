package app.domain.capture;

import javax.inject.Provider;

import android.content.Context;
import app.capture.orchestration.DallaDexOrchestrator;
import app.stitch.BitmapPool;
import app.stitch.StitchEngine;
import app.stitch.UriImporter;

/**
 * AppComponent's factory for manualStitcherProvider: builds a new DallaDexOrchestrator on each get().
 */
public final class ManualStitcherFactory implements Provider<DallaDexOrchestrator> {
    private final Provider<Context> contextProvider;
    private final Provider<StitchEngine> scrollCalculatorProvider;
    private final Provider<BitmapPool> fileStoreProvider;
    private final Provider<UriImporter> imageComparatorProvider;

    public ManualStitcherFactory(Provider<Context> contextProvider, Provider<StitchEngine> scrollCalculatorProvider, Provider<BitmapPool> fileStoreProvider, Provider<UriImporter> imageComparatorProvider) {
        this.contextProvider = contextProvider;
        this.scrollCalculatorProvider = scrollCalculatorProvider;
        this.fileStoreProvider = fileStoreProvider;
        this.imageComparatorProvider = imageComparatorProvider;
    }

    @Override
    public DallaDexOrchestrator get() {
        return new DallaDexOrchestrator(contextProvider.get(), scrollCalculatorProvider.get(), fileStoreProvider.get(), imageComparatorProvider.get());
    }
}
