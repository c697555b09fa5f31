package app.worker.factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Interface for classes that support binding to dependencies for workers.
 */
interface WorkerFactory {
    /**
     * Returns a non-null worker, so an implementation cannot decline a request by returning null.
     */
    fun createWorker(
        context: Context,
        parameters: WorkerParameters,
    ): ListenableWorker
}
