/*
 * Builds a ZipLearningWorker through the project's WorkerFactory interface. The ZipUtil Provider
 * is queried on every createWorker call, not at construction.
 */
package app.di.wrap

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.capture.orchestration.ZipUtil
import app.worker.factory.WorkerFactory
import com.seldazo.stitchandshare.data.worker.zipLearningWorker.ZipLearningWorker
import javax.inject.Provider

class ZipLearningWorkerFactory constructor(
    private val zip: Provider<ZipUtil>,
) : WorkerFactory {
    /**
     * Passes context and parameters straight through and caches nothing between calls.
     */
    override fun createWorker(
        context: Context,
        parameters: WorkerParameters,
    ): ListenableWorker = ZipLearningWorker(context, parameters, zip.get())
}
