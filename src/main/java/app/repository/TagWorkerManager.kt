/*
 * Declares control of background tag workers: observing a worker's state as LiveData by tag
 * string, scheduling uploads and expiry for a screenshot, requesting reuploads, applying tag
 * changes and cancelling everything.
 */
package app.repository

import androidx.lifecycle.LiveData
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.Tag
import com.seldazo.stitchandshare.domain.entity.TagWorkerState

interface TagWorkerManager {
    /**
     * State values are nullable, so observers must handle null.
     */
    fun observeTagWorker(tag: String): LiveData<TagWorkerState?>
    suspend fun deleteTag(tag: String)
    suspend fun requestReupload(
        tag: String,
        request: ReuploadRequest.ShowReuploadRequest?
    )

    suspend fun scheduleExpiry(
        item: StitchedScreenshotLookup,
        intention: ExpiryIntention
    )

    suspend fun scheduleUpload(
        item: StitchedScreenshotLookup,
        upload: Boolean
    )

    suspend fun cancelAll()
    /**
     * Both expiryIntention and cropping accept null.
     */
    suspend fun applyTagChanges(
        tag: Tag,
        expiryIntention: ExpiryIntention?,
        cropping: Cropping?
    )

    /**
     * Both findTag and getTag may return null.
     */
    suspend fun findTag(id: String): Tag?
    suspend fun getTag(): Tag?
}
