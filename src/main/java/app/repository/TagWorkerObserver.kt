/*
 * Declares a LiveData of all worker states plus suspending upload cancel and retry by tag id.
 */
package app.repository

import androidx.lifecycle.LiveData
import com.seldazo.stitchandshare.domain.entity.TagWorkerState

interface TagWorkerObserver {
    fun observeWorkerStates(): LiveData<List<TagWorkerState>>
    suspend fun cancelUpload(tagId: String)
    suspend fun retryUpload(tagId: String)
}
