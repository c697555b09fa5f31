package app.presentation.feature.dalladex;

import javax.inject.Provider;

import app.capture.orchestration.DallaDexOrchestrator;
import app.dalladex.DallaDexViewModel;
import app.domain.usecase.CreateEmptyStitchedScreenshotsUseCase;
import app.domain.usecase.FillStitchedScreenshotsUseCase;
import app.stitch.AnalyticsTracker;

/**
 * AppComponent's factory for dallaDexViewModelProvider: builds a new DallaDexViewModel on each get().
 */
public final class DallaDexViewModelFactory implements Provider<DallaDexViewModel> {
    private final Provider<DallaDexOrchestrator> manualStitcherProvider;
    private final Provider<CreateEmptyStitchedScreenshotsUseCase> captureTimerListenerProvider;
    private final Provider<FillStitchedScreenshotsUseCase> captureUseCaseProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public DallaDexViewModelFactory(Provider<DallaDexOrchestrator> manualStitcherProvider, Provider<CreateEmptyStitchedScreenshotsUseCase> captureTimerListenerProvider, Provider<FillStitchedScreenshotsUseCase> captureUseCaseProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.manualStitcherProvider = manualStitcherProvider;
        this.captureTimerListenerProvider = captureTimerListenerProvider;
        this.captureUseCaseProvider = captureUseCaseProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public DallaDexViewModel get() {
        return new DallaDexViewModel(manualStitcherProvider.get(), captureTimerListenerProvider.get(), captureUseCaseProvider.get(), analyticsTrackerProvider.get());
    }
}
