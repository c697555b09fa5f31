package app.presentation.feature.gallery;

import javax.inject.Provider;

import app.presentation.feature.UploadMembersInjector;

import app.domain.usecase.AccountUseCase;
import app.domain.usecase.CreateSingleFileUseCase;
import app.domain.usecase.CreateThumbnailsUseCase;
import app.domain.usecase.ExternalAppUseCase;
import app.domain.usecase.GetCreditsRequiredUseCase;
import app.domain.usecase.GetDefaultExpiryDateUseCase;
import app.domain.usecase.GetExternalAppsUseCase;
import app.domain.usecase.GetTagUseCase;
import app.domain.usecase.HasInternetConnectionUseCase;
import app.domain.usecase.StitchedScreenshotUseCase;
import app.domain.usecase.UploadStitchedScreenshotUseCase;
import app.repository.PurchaseProposalStore;
import app.repository.ShareSettings;
import app.sharedialog.ShareDialogViewModel;
import app.stitch.AnalyticsTracker;

/**
 * AppComponent's factory for galleryViewModelProvider: builds a new ShareDialogViewModel on each get().
 */
public final class GalleryViewModelFactory implements Provider<ShareDialogViewModel> {
    private final Provider<GetExternalAppsUseCase> getLearningUseCaseProvider;
    private final Provider<ExternalAppUseCase> saveLearningUseCaseProvider;
    private final Provider<CreateSingleFileUseCase> exportUseCaseProvider;
    private final Provider<ShareSettings> settingsRepositoryProvider;
    private final Provider<CreateThumbnailsUseCase> exportAllUseCaseProvider;
    private final Provider<AccountUseCase> getAccountUseCaseProvider;
    private final Provider<PurchaseProposalStore> configRepositoryProvider;
    private final Provider<StitchedScreenshotUseCase> getStitchUseCaseProvider;
    private final Provider<GetDefaultExpiryDateUseCase> getShareLinkUseCaseProvider;
    private final Provider<GetTagUseCase> renameStitchUseCaseProvider;
    private final Provider<GetCreditsRequiredUseCase> purchaseUseCaseProvider;
    private final Provider<UploadStitchedScreenshotUseCase> deleteUploadUseCaseProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<HasInternetConnectionUseCase> openUrlUseCaseProvider;

    public GalleryViewModelFactory(Provider<GetExternalAppsUseCase> getLearningUseCaseProvider, Provider<ExternalAppUseCase> saveLearningUseCaseProvider, Provider<CreateSingleFileUseCase> exportUseCaseProvider, Provider<ShareSettings> settingsRepositoryProvider, Provider<CreateThumbnailsUseCase> exportAllUseCaseProvider, Provider<AccountUseCase> getAccountUseCaseProvider, Provider<PurchaseProposalStore> configRepositoryProvider, Provider<StitchedScreenshotUseCase> getStitchUseCaseProvider, Provider<GetDefaultExpiryDateUseCase> getShareLinkUseCaseProvider, Provider<GetTagUseCase> renameStitchUseCaseProvider, Provider<GetCreditsRequiredUseCase> purchaseUseCaseProvider, Provider<UploadStitchedScreenshotUseCase> deleteUploadUseCaseProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<HasInternetConnectionUseCase> openUrlUseCaseProvider) {
        this.getLearningUseCaseProvider = getLearningUseCaseProvider;
        this.saveLearningUseCaseProvider = saveLearningUseCaseProvider;
        this.exportUseCaseProvider = exportUseCaseProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.exportAllUseCaseProvider = exportAllUseCaseProvider;
        this.getAccountUseCaseProvider = getAccountUseCaseProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.getStitchUseCaseProvider = getStitchUseCaseProvider;
        this.getShareLinkUseCaseProvider = getShareLinkUseCaseProvider;
        this.renameStitchUseCaseProvider = renameStitchUseCaseProvider;
        this.purchaseUseCaseProvider = purchaseUseCaseProvider;
        this.deleteUploadUseCaseProvider = deleteUploadUseCaseProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.openUrlUseCaseProvider = openUrlUseCaseProvider;
    }

    @Override
    public ShareDialogViewModel get() {
        ShareDialogViewModel viewModel = new ShareDialogViewModel(getLearningUseCaseProvider.get(), saveLearningUseCaseProvider.get(), exportUseCaseProvider.get(), settingsRepositoryProvider.get(), exportAllUseCaseProvider.get(), getAccountUseCaseProvider.get(), configRepositoryProvider.get());
        UploadMembersInjector.injectMembers(viewModel, getStitchUseCaseProvider.get(), renameStitchUseCaseProvider.get(), getShareLinkUseCaseProvider.get(),
                purchaseUseCaseProvider.get(), deleteUploadUseCaseProvider.get(), analyticsTrackerProvider.get(), openUrlUseCaseProvider.get());
        return viewModel;
    }
}
