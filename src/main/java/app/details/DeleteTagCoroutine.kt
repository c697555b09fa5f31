package app.details

import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference

/** Deletes the referenced screenshot's link. */
class DeleteTagCoroutine(private val viewModel: DetailsViewModel, private val force: Boolean) : suspend (StitchedScreenshotReference) -> Unit {
    override suspend fun invoke(reference: StitchedScreenshotReference) = viewModel.deleteTag(reference, force)
}
