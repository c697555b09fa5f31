/*
 * Builds an UploadTagWorker for the app's WorkerFactory interface. It passes the given Context and
 * WorkerParameters to the worker, together with a tag data source, chunk, tag and credit DAOs, and
 * the stitched screenshot repository.
 */
package app.wire.bundle

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.crop.db.ChunkDao
import app.crop.db.CreditDao
import app.crop.db.TagDao
import app.crop.provider.FirebaseTagDataSource
import app.repository.StitchedScreenshotRepository
import app.worker.factory.WorkerFactory
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker
import javax.inject.Provider

class UploadTagWorkerFactory(
    private val firebaseTagDataSource: Provider<FirebaseTagDataSource>,
    private val chunkDao: Provider<ChunkDao>,
    private val tagDao: Provider<TagDao>,
    private val creditDao: Provider<CreditDao>,
    private val stitchedScreenshotRepository: Provider<StitchedScreenshotRepository>,
) : WorkerFactory {

    override fun createWorker(
        context: Context,
        workerParameters: WorkerParameters,
    ): ListenableWorker {
        // Each dependency is taken from its Provider only here, when a worker is requested.
        // Constructing the factory therefore resolves none of them, and every createWorker call
        // asks the Providers again.
        val tagDataSource = firebaseTagDataSource.get()
        val chunkDao = this.chunkDao.get()
        val tagDao = this.tagDao.get()
        val creditDao = this.creditDao.get()
        val stitchedScreenshotRepository = this.stitchedScreenshotRepository.get()
        return UploadTagWorker(
            context = context,
            parameters = workerParameters,
            firebaseTagDataSource = tagDataSource,
            chunkDao = chunkDao,
            tagDao = tagDao,
            creditDao = creditDao,
            stitchedScreenshotRepository = stitchedScreenshotRepository,
        )
    }
}
