package app.repository

import androidx.lifecycle.LiveData
import com.seldazo.stitchandshare.domain.entity.TagWorkerState

/**
 * Lists the worker states and can cancel or retry the work for a given tag id.
 */
interface TagWorkerObserver {
    fun observeWorkerStates(): LiveData<List<TagWorkerState>>
    suspend fun cancelTagWork(id: String)
    suspend fun retryTagWork(id: String)
}
