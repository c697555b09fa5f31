package app.presentation.feature.details;

import javax.inject.Provider;

import app.presentation.feature.UploadMembersInjector;

import app.domain.usecase.AccountUseCase;
import app.domain.usecase.ContextHolder;
import app.domain.usecase.GetCreditsRequiredUseCase;
import app.domain.usecase.GetDefaultExpiryDateUseCase;
import app.domain.usecase.GetTagUseCase;
import app.domain.usecase.HasInternetConnectionUseCase;
import app.domain.usecase.ScreenshotRepositoryConsumer;
import app.domain.usecase.ScreenshotRepositoryWrapper;
import app.domain.usecase.ScreenshotSizer;
import app.domain.usecase.StitchedScreenshotUseCase;
import app.domain.usecase.TagRepositoryHolder;
import app.domain.usecase.TagUseCase;
import app.domain.usecase.UploadStitchedScreenshotUseCase;
import app.feature.cropping.CroppingViewModel;
import app.stitch.AnalyticsTracker;

/**
 * AppComponent's factory for detailsViewModelProvider: builds a new CroppingViewModel on each get().
 */
public final class DetailsViewModelFactory implements Provider<CroppingViewModel> {
    private final Provider<AccountUseCase> getAccountUseCaseProvider;
    private final Provider<TagRepositoryHolder> getUploadStatusUseCaseProvider;
    private final Provider<ScreenshotRepositoryWrapper> getCreditsUseCaseProvider;
    private final Provider<ContextHolder> shareImageUseCaseProvider;
    private final Provider<ScreenshotSizer> copyImageUseCaseProvider;
    private final Provider<ScreenshotRepositoryConsumer> deleteStitchUseCaseProvider;
    private final Provider<TagUseCase> uploadStitchUseCaseProvider;
    private final Provider<StitchedScreenshotUseCase> getStitchUseCaseProvider;
    private final Provider<GetDefaultExpiryDateUseCase> getShareLinkUseCaseProvider;
    private final Provider<GetTagUseCase> renameStitchUseCaseProvider;
    private final Provider<GetCreditsRequiredUseCase> purchaseUseCaseProvider;
    private final Provider<UploadStitchedScreenshotUseCase> deleteUploadUseCaseProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<HasInternetConnectionUseCase> openUrlUseCaseProvider;

    public DetailsViewModelFactory(Provider<AccountUseCase> getAccountUseCaseProvider, Provider<TagRepositoryHolder> getUploadStatusUseCaseProvider, Provider<ScreenshotRepositoryWrapper> getCreditsUseCaseProvider, Provider<ContextHolder> shareImageUseCaseProvider, Provider<ScreenshotSizer> copyImageUseCaseProvider, Provider<ScreenshotRepositoryConsumer> deleteStitchUseCaseProvider, Provider<TagUseCase> uploadStitchUseCaseProvider, Provider<StitchedScreenshotUseCase> getStitchUseCaseProvider, Provider<GetDefaultExpiryDateUseCase> getShareLinkUseCaseProvider, Provider<GetTagUseCase> renameStitchUseCaseProvider, Provider<GetCreditsRequiredUseCase> purchaseUseCaseProvider, Provider<UploadStitchedScreenshotUseCase> deleteUploadUseCaseProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<HasInternetConnectionUseCase> openUrlUseCaseProvider) {
        this.getAccountUseCaseProvider = getAccountUseCaseProvider;
        this.getUploadStatusUseCaseProvider = getUploadStatusUseCaseProvider;
        this.getCreditsUseCaseProvider = getCreditsUseCaseProvider;
        this.shareImageUseCaseProvider = shareImageUseCaseProvider;
        this.copyImageUseCaseProvider = copyImageUseCaseProvider;
        this.deleteStitchUseCaseProvider = deleteStitchUseCaseProvider;
        this.uploadStitchUseCaseProvider = uploadStitchUseCaseProvider;
        this.getStitchUseCaseProvider = getStitchUseCaseProvider;
        this.getShareLinkUseCaseProvider = getShareLinkUseCaseProvider;
        this.renameStitchUseCaseProvider = renameStitchUseCaseProvider;
        this.purchaseUseCaseProvider = purchaseUseCaseProvider;
        this.deleteUploadUseCaseProvider = deleteUploadUseCaseProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.openUrlUseCaseProvider = openUrlUseCaseProvider;
    }

    @Override
    public CroppingViewModel get() {
        CroppingViewModel viewModel = new CroppingViewModel(getAccountUseCaseProvider.get(), getUploadStatusUseCaseProvider.get(), getCreditsUseCaseProvider.get(), shareImageUseCaseProvider.get(), copyImageUseCaseProvider.get(), deleteStitchUseCaseProvider.get(), uploadStitchUseCaseProvider.get());
        UploadMembersInjector.injectMembers(viewModel, getStitchUseCaseProvider.get(), renameStitchUseCaseProvider.get(), getShareLinkUseCaseProvider.get(),
                purchaseUseCaseProvider.get(), deleteUploadUseCaseProvider.get(), analyticsTrackerProvider.get(), openUrlUseCaseProvider.get());
        return viewModel;
    }
}
