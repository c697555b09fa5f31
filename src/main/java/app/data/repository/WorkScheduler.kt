package app.data.repository

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.repository.FileDeleter
import com.seldazo.stitchandshare.data.worker.processLearningWorker.ProcessLearningWorker
import com.seldazo.stitchandshare.data.worker.uploadLearningWorker.UploadLearningWorker
import com.seldazo.stitchandshare.data.worker.zipLearningWorker.ZipLearningWorker
import java.io.File
import java.util.concurrent.TimeUnit

class WorkScheduler(private val workManager: WorkManager) : FileDeleter {
    // Chains processing, zipping and uploading of the given session as unique work
    override fun deleteFile(file: File) {
        // APPEND queues each new session behind any pending chain of the same name instead of
        // replacing it.
        workManager
            .beginUniqueWork(
                "process_learning",
                ExistingWorkPolicy.APPEND,
                OneTimeWorkRequestBuilder<ProcessLearningWorker>()
                    .setInputData(workDataOf("session" to file.absolutePath))
                    .setInitialDelay(2, TimeUnit.HOURS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiresCharging(true)
                            .setRequiresBatteryNotLow(true)
                            .build()
                    )
                    .build()
            )
            .then(OneTimeWorkRequestBuilder<ZipLearningWorker>().build())
            .then(
                OneTimeWorkRequestBuilder<UploadLearningWorker>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.UNMETERED)
                            .build()
                    )
                    .build()
            )
            .enqueue()
    }
}
