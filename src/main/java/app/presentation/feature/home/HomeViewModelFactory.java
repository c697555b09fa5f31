package app.presentation.feature.home;

import javax.inject.Provider;

import app.domain.usecase.CreateEmailUseCase;
import app.domain.usecase.MayAskForImproveAlgorithmUseCase;
import app.domain.usecase.PermissionsUseCase;
import app.domain.usecase.MayAskForSuggestionUseCase;
import app.domain.usecase.ScreenshotRepositoryHolder;
import app.gallery.GalleryViewModel;
import app.repository.ShareSettings;
import app.stitch.AnalyticsTracker;

/**
 * AppComponent's factory for homeViewModelProvider: builds a new GalleryViewModel on each get().
 */
public final class HomeViewModelFactory implements Provider<GalleryViewModel> {
    private final Provider<ScreenshotRepositoryHolder> getStitchesUseCaseProvider;
    private final Provider<PermissionsUseCase> getSupportedAppsUseCaseProvider;
    private final Provider<MayAskForSuggestionUseCase> onboardingUseCaseProvider;
    private final Provider<MayAskForImproveAlgorithmUseCase> ratingUseCaseProvider;
    private final Provider<CreateEmailUseCase> getSessionUseCaseProvider;
    private final Provider<ShareSettings> settingsRepositoryProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public HomeViewModelFactory(Provider<ScreenshotRepositoryHolder> getStitchesUseCaseProvider, Provider<PermissionsUseCase> getSupportedAppsUseCaseProvider, Provider<MayAskForSuggestionUseCase> onboardingUseCaseProvider, Provider<MayAskForImproveAlgorithmUseCase> ratingUseCaseProvider, Provider<CreateEmailUseCase> getSessionUseCaseProvider, Provider<ShareSettings> settingsRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.getStitchesUseCaseProvider = getStitchesUseCaseProvider;
        this.getSupportedAppsUseCaseProvider = getSupportedAppsUseCaseProvider;
        this.onboardingUseCaseProvider = onboardingUseCaseProvider;
        this.ratingUseCaseProvider = ratingUseCaseProvider;
        this.getSessionUseCaseProvider = getSessionUseCaseProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public GalleryViewModel get() {
        return new GalleryViewModel(getStitchesUseCaseProvider.get(), getSupportedAppsUseCaseProvider.get(), onboardingUseCaseProvider.get(), ratingUseCaseProvider.get(), getSessionUseCaseProvider.get(), settingsRepositoryProvider.get(), analyticsTrackerProvider.get());
    }
}
