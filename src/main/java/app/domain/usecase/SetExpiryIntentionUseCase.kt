package app.domain.usecase

import app.repository.TagWorkerManager
import app.runner.LazyValue
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import java.util.HashMap

class SetExpiryIntentionUseCase(private val tagRepository: TagWorkerManager) {

    // one pending job per lookup, dropped again once its update has completed
    private val pendingExpiryJobs = HashMap<StitchedScreenshotLookup, LazyValue<Unit>>()

    suspend fun setExpiryIntention(lookup: StitchedScreenshotLookup, intention: ExpiryIntention) {
        // Concurrent calls for the same lookup share one LazyValue, and the entry is removed
        // inside the job once scheduling completes, so a later call starts a new job.
        val pendingJob = pendingExpiryJobs.getOrPut(lookup) { LazyValue() }
        pendingJob.cancelPreviousThenRun {
            tagRepository.scheduleExpiry(lookup, intention)
            pendingExpiryJobs.remove(lookup)
        }
    }
}
