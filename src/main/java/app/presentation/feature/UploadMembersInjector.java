package app.presentation.feature;

import app.domain.usecase.GetCreditsRequiredUseCase;
import app.domain.usecase.GetDefaultExpiryDateUseCase;
import app.domain.usecase.GetTagUseCase;
import app.domain.usecase.HasInternetConnectionUseCase;
import app.domain.usecase.StitchedScreenshotUseCase;
import app.domain.usecase.UploadStitchedScreenshotUseCase;
import app.presentation.upload.BaseUploadStitchedScreenshotViewModel;
import app.stitch.AnalyticsTracker;

/**
 * Sets the members that the upload base view model declares for injection; the view model factories call it right
 * after construction.
 */
public final class UploadMembersInjector {
    private UploadMembersInjector() {
    }

    public static void injectMembers(BaseUploadStitchedScreenshotViewModel viewModel, StitchedScreenshotUseCase getStitchedScreenshot,
            GetTagUseCase getTag, GetDefaultExpiryDateUseCase getExpiryIntention, GetCreditsRequiredUseCase getCreditsRequiredUseCase,
            UploadStitchedScreenshotUseCase uploadStitchedScreenshot, AnalyticsTracker analytics,
            HasInternetConnectionUseCase getHasInternetConnection) {
        viewModel.getStitchedScreenshot = getStitchedScreenshot;
        viewModel.getTag = getTag;
        viewModel.getExpiryIntention = getExpiryIntention;
        viewModel.getCreditsRequiredUseCase = getCreditsRequiredUseCase;
        viewModel.uploadStitchedScreenshot = uploadStitchedScreenshot;
        viewModel.analytics = analytics;
        viewModel.getHasInternetConnection = getHasInternetConnection;
    }
}
