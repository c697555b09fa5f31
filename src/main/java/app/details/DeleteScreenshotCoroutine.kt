package app.details

import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference

/** Deletes the referenced screenshot. */
class DeleteScreenshotCoroutine(private val viewModel: DetailsViewModel) : suspend (StitchedScreenshotReference) -> Unit {
    override suspend fun invoke(reference: StitchedScreenshotReference) = viewModel.deleteScreenshot(reference)
}
