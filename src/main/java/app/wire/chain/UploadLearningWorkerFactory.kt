/*
 * Builds an UploadLearningWorker from the given Context and WorkerParameters. The
 * FirebaseStorageDataSource is fetched from its Provider on each createWorker call and handed over
 * as the worker's firebaseLearningDataSource argument.
 */
package app.wire.chain

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.crop.provider.FirebaseStorageDataSource
import app.worker.factory.WorkerFactory
import com.seldazo.stitchandshare.data.worker.uploadLearningWorker.UploadLearningWorker
import javax.inject.Provider

class UploadLearningWorkerFactory(
    private val firebaseLearningDataSource: Provider<FirebaseStorageDataSource>,
) : WorkerFactory {
    override fun createWorker(
        context: Context, workerParameters: WorkerParameters
    ): ListenableWorker {
        val learningDataSource = firebaseLearningDataSource.get()
        return UploadLearningWorker(
            context = context,
            params = workerParameters,
            firebaseLearningDataSource = learningDataSource,
        )
    }
}
