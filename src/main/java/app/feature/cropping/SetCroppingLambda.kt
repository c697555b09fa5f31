/*
 * Suspend callable, bound to a view model and a cropping, that saves the cropping for the
 * referenced screenshot through the repository. After that it marks the view model as edited and
 * logs a save_cropping event.
 */
package app.feature.cropping

import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference
import app.BindingAdapters

internal class SetCroppingLambda(
    private val viewModel: CroppingViewModel,
    private val cropping: Cropping
) {
    suspend operator fun invoke(stitchedScreenshotReference: StitchedScreenshotReference) {
        viewModel.setCropping.stitchedScreenshotRepository.cropScreenshot(stitchedScreenshotReference.id, cropping)
        // The edited flag and the event are set only after cropScreenshot returns without
        // throwing.
        viewModel.hasEdits = true;
        BindingAdapters.logEvent(viewModel.analytics, "save_cropping")
    }
}
