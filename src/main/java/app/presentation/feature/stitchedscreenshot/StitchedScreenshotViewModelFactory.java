package app.presentation.feature.stitchedscreenshot;

import javax.inject.Provider;

import app.presentation.feature.UploadMembersInjector;

import app.details.DetailsViewModel;
import app.domain.usecase.AccountUseCase;
import app.domain.usecase.ContextHolder;
import app.domain.usecase.GetCreditsRequiredUseCase;
import app.domain.usecase.GetDefaultExpiryDateUseCase;
import app.domain.usecase.GetTagUseCase;
import app.domain.usecase.HasInternetConnectionUseCase;
import app.domain.usecase.ScreenshotRepositoryProvider;
import app.domain.usecase.ScreenshotRepositoryReference;
import app.domain.usecase.ScreenshotRepositoryWrapper;
import app.domain.usecase.SetExpiryIntentionUseCase;
import app.domain.usecase.StitchedScreenshotUseCase;
import app.domain.usecase.TagRepositoryHolder;
import app.domain.usecase.TagRepositoryWrapper;
import app.domain.usecase.UploadStitchedScreenshotUseCase;
import app.stitch.AnalyticsTracker;

/**
 * AppComponent's factory for stitchedScreenshotViewModelProvider: builds a new DetailsViewModel on each get().
 * The save and share-image providers that AppComponent passes are not needed by it; the credits one
 * (ScreenshotRepositoryWrapper) is the delete-screenshot use case the stitched screenshot screen also uses.
 */
public final class StitchedScreenshotViewModelFactory implements Provider<DetailsViewModel> {
    private final Provider<ScreenshotRepositoryProvider> updateStitchUseCaseProvider;
    private final Provider<AccountUseCase> getAccountUseCaseProvider;
    private final Provider<TagRepositoryWrapper> retryUploadUseCaseProvider;
    private final Provider<TagRepositoryHolder> getUploadStatusUseCaseProvider;
    private final Provider<ScreenshotRepositoryWrapper> getCreditsUseCaseProvider;
    private final Provider<SetExpiryIntentionUseCase> cancelUploadUseCaseProvider;
    private final Provider<StitchedScreenshotUseCase> getStitchUseCaseProvider;
    private final Provider<GetDefaultExpiryDateUseCase> getShareLinkUseCaseProvider;
    private final Provider<GetTagUseCase> renameStitchUseCaseProvider;
    private final Provider<GetCreditsRequiredUseCase> purchaseUseCaseProvider;
    private final Provider<UploadStitchedScreenshotUseCase> deleteUploadUseCaseProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<HasInternetConnectionUseCase> openUrlUseCaseProvider;

    public StitchedScreenshotViewModelFactory(Provider<ScreenshotRepositoryProvider> updateStitchUseCaseProvider, Provider<ScreenshotRepositoryReference> saveStitchUseCaseProvider, Provider<AccountUseCase> getAccountUseCaseProvider, Provider<TagRepositoryWrapper> retryUploadUseCaseProvider, Provider<TagRepositoryHolder> getUploadStatusUseCaseProvider, Provider<ScreenshotRepositoryWrapper> getCreditsUseCaseProvider, Provider<SetExpiryIntentionUseCase> cancelUploadUseCaseProvider, Provider<ContextHolder> shareImageUseCaseProvider, Provider<StitchedScreenshotUseCase> getStitchUseCaseProvider, Provider<GetDefaultExpiryDateUseCase> getShareLinkUseCaseProvider, Provider<GetTagUseCase> renameStitchUseCaseProvider, Provider<GetCreditsRequiredUseCase> purchaseUseCaseProvider, Provider<UploadStitchedScreenshotUseCase> deleteUploadUseCaseProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<HasInternetConnectionUseCase> openUrlUseCaseProvider) {
        this.updateStitchUseCaseProvider = updateStitchUseCaseProvider;
        this.getAccountUseCaseProvider = getAccountUseCaseProvider;
        this.retryUploadUseCaseProvider = retryUploadUseCaseProvider;
        this.getUploadStatusUseCaseProvider = getUploadStatusUseCaseProvider;
        this.getCreditsUseCaseProvider = getCreditsUseCaseProvider;
        this.cancelUploadUseCaseProvider = cancelUploadUseCaseProvider;
        this.getStitchUseCaseProvider = getStitchUseCaseProvider;
        this.getShareLinkUseCaseProvider = getShareLinkUseCaseProvider;
        this.renameStitchUseCaseProvider = renameStitchUseCaseProvider;
        this.purchaseUseCaseProvider = purchaseUseCaseProvider;
        this.deleteUploadUseCaseProvider = deleteUploadUseCaseProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.openUrlUseCaseProvider = openUrlUseCaseProvider;
    }

    @Override
    public DetailsViewModel get() {
        DetailsViewModel viewModel = new DetailsViewModel(getAccountUseCaseProvider.get(), updateStitchUseCaseProvider.get().getStitchedScreenshotRepository(), retryUploadUseCaseProvider.get().getTagRepository(), cancelUploadUseCaseProvider.get(), getUploadStatusUseCaseProvider.get(), getCreditsUseCaseProvider.get());
        UploadMembersInjector.injectMembers(viewModel, getStitchUseCaseProvider.get(), renameStitchUseCaseProvider.get(), getShareLinkUseCaseProvider.get(),
                purchaseUseCaseProvider.get(), deleteUploadUseCaseProvider.get(), analyticsTrackerProvider.get(), openUrlUseCaseProvider.get());
        return viewModel;
    }
}
