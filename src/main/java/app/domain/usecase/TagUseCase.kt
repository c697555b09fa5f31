/*
 * Passes a reupload request for a tag id, with an optional show request, to the tag worker
 * manager.
 */
package app.domain.usecase

import app.repository.TagWorkerManager

class TagUseCase(private val tagRepository: TagWorkerManager) {
    suspend operator fun invoke(tagId: String, show: com.seldazo.stitchandshare.domain.entity.ReuploadRequest.ShowReuploadRequest?) =
        tagRepository.requestReupload(tagId, show)
}
