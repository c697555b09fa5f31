/*
 * Builds a DeleteTagWorker from the given Context and WorkerParameters. On each createWorker call
 * it fetches a TagWorkerManager, a CreditDao and a FirebaseTagDataSource from their Providers, and
 * it passes the TagWorkerManager as the worker's tagRepository argument.
 */
package app.wire.network

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.crop.db.CreditDao
import app.crop.provider.FirebaseTagDataSource
import app.repository.TagWorkerManager
import app.worker.factory.WorkerFactory
import com.seldazo.stitchandshare.data.worker.deleteTagWorker.DeleteTagWorker
import javax.inject.Provider

class DeleteTagWorkerFactory(
    private val tagRepository: Provider<TagWorkerManager>,
    private val creditDao: Provider<CreditDao>,
    private val firebaseTagDataSource: Provider<FirebaseTagDataSource>,
) : WorkerFactory {
    override fun createWorker(context: Context, workerParameters: WorkerParameters): ListenableWorker {
        // Nothing is resolved when the factory is constructed; all three Providers are asked only
        // here, once per worker.
        val tagRepository = this.tagRepository.get()
        val creditDao = this.creditDao.get()
        val tagDataSource = firebaseTagDataSource.get()

        return DeleteTagWorker(
            context = context,
            parameters = workerParameters,
            tagRepository = tagRepository,
            creditDao = creditDao,
            firebaseTagDataSource = tagDataSource,
        )
    }
}
