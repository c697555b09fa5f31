/*
 * Converts WorkManager WorkInfo lists into tag worker states using UploadTagWorker's mapping. The
 * outer object maps every entry, while First maps only the first entry and returns null for an
 * empty list.
 */
package app.data.repository

import androidx.arch.core.util.Function
import androidx.work.WorkInfo
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker
import com.seldazo.stitchandshare.domain.entity.TagWorkerState

object TagWorkerStateMapper : Function<List<WorkInfo>, List<TagWorkerState>> {
    override fun apply(workInfos: List<WorkInfo>): List<TagWorkerState> {
        return workInfos.map(UploadTagWorker::getTagWorkerState)
    }

    /**
     * Maps the work of one tag to a single state.
     */
    object First : Function<List<WorkInfo>, TagWorkerState?> {
        override fun apply(workInfos: List<WorkInfo>): TagWorkerState? {
            if (workInfos.isEmpty())
                return null
            // Any further entries for the same tag are ignored.
            val currentState = workInfos.first()
            return UploadTagWorker.getTagWorkerState(currentState)
        }
    }
}
