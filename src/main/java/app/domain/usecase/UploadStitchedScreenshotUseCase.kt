package app.domain.usecase

import app.repository.StitchedScreenshotRepository
import app.repository.TagWorkerManager
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.Tag
import com.seldazo.stitchandshare.domain.entity.TagState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Returns the screenshot's tag, creating one when none is found, and schedules the upload work
 * outside the caller's scope.
 */
internal class UploadStitchedScreenshotUseCase(
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
    private val tagRepository: TagWorkerManager,
    private val setExpiryIntentionUseCase: SetExpiryIntentionUseCase
) {

    suspend operator fun invoke(
        lookup: StitchedScreenshotLookup,
        intention: ExpiryIntention
    ): Tag? {
        // Suspends until the repository emits a non-null screenshot, so a lookup that never
        // resolves never returns; the !! cannot fire after the filter.
        val screenshot: StitchedScreenshot = stitchedScreenshotRepository.observeScreenshot(lookup).first { it != null }!!
        val tagId = screenshot.reference.tagId
        val tag = tagId?.let { tagRepository.findTag(it) }

        // A tag is returned on every path; only the background work differs by tag state.
        if (tag != null) {
            // A deleted tag is reused and its changes reapplied with the new intention and current
            // cropping, without waiting.
            if (tag.state == TagState.DELETED) {
                GlobalScope.launch {
                    tagRepository.applyTagChanges(
                        tag = tag,
                        expiryIntention = intention,
                        cropping = screenshot.cropping
                    )
                }
                return tag
            }
            // Expiry is rewritten only when it differs, so repeating the same intention launches
            // nothing.
            if (tag.expiryIntention != intention) {
                GlobalScope.launch {
                    setExpiryIntentionUseCase.setExpiryIntention(lookup, intention)
                }
            }
            return tag
        } else {
            // The new tag is returned before the screenshot is linked to it; the link and tag
            // changes run in the background.
            val newTag = tagRepository.getTag() ?: return null
            GlobalScope.launch {
                stitchedScreenshotRepository.tagScreenshot(
                    id = screenshot.reference.id,
                    tag = newTag
                )
                tagRepository.applyTagChanges(
                    tag = newTag,
                    expiryIntention = intention,
                    cropping = screenshot.cropping
                )
            }
            return newTag
        }
    }
}
