package app.domain.usecase

import app.repository.TagWorkerManager
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

/**
 * Carries the tag worker manager as a single injectable value.
 */
class TagRepositoryHolder(
    val tagRepository: TagWorkerManager
) {
    /**
     * The delete worker removes the link on the server. With [force] (only the link is deleted, the screenshot
     * stays) the link may be uploaded again later.
     */
    suspend operator fun invoke(reference: com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference, force: Boolean) {
        reference.tagId?.let { tagRepository.scheduleUpload(StitchedScreenshotLookup(tagId = it), force) }
    }
}
