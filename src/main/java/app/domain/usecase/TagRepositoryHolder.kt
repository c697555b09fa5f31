package app.domain.usecase

import app.repository.TagWorkerManager

/**
 * Carries the tag worker manager as a single injectable value.
 */
class TagRepositoryHolder(
    val tagRepository: TagWorkerManager
) {
    suspend operator fun invoke(reference: com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference, force: Boolean) {
        reference.tagId?.let { tagRepository.deleteTag(it) }
    }
}
