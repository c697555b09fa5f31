package com.seldazo.stitchandshare.data.worker

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.cache.ChunkEntity
import app.cache.StitchedScreenshotEntity
import app.cache.TagEntity
import com.google.common.util.concurrent.Futures
import com.google.firebase.StandInBackend
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.android.billingclient.api.StandInPlayStore
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.data.worker.consumePurchaseWorker.AddPurchaseWorker
import com.seldazo.stitchandshare.data.worker.deleteTagWorker.DeleteTagWorker
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker
import com.seldazo.stitchandshare.domain.entity.ChunkState
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.TagState
import java.awt.image.BufferedImage
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The workers built by the app's worker factory, as WorkManager builds them, against the graph's database and the Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    @get:Rule
    val started = StartedApp()
    private val context get() = started.app
    private val db get() = started.graph.databaseProvider.get()
    private val tags get() = started.graph.uploadRemoteDataSourceProvider.get()
    private val analytics get() = FirebaseAnalytics.getInstance(context)

    @Before
    fun setUp() = runBlocking {
        StandInBackend.reset()
        StandInPlayStore.reset()
        FirebaseAuth.getInstance().signInAnonymously().await()
        Unit
    }

    private fun worker(cls: Class<out ListenableWorker>, input: Data) = context.workerFactory.createWorker(
        context, cls.name, WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), context.workerFactory,
            ProgressUpdater { _, _, _ -> Futures.immediateFuture(null) },
            ForegroundUpdater { _, _, _ -> Futures.immediateFuture(null) },
        )
    ) as androidx.work.CoroutineWorker

    private fun png(name: String) = File(context.cacheDir, name).also {
        ImageIO.write(BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    /** A server tag, its TO_BE_UPLOADED row and a vertical screenshot with two chunk files; returns the tag and files. */
    private suspend fun screenshotWithTwoChunks(): Pair<String, List<File>> {
        val tag = tags.createTag().tag
        db.tagDao().insertTag(TagEntity(tag, "https://localhost/t/$tag", TagState.TO_BE_UPLOADED))
        val id = db.stitchedScreenshotDao().insertScreenshot(StitchedScreenshotEntity(
            tagId = tag, creationDate = Date(), modificationDate = Date(), plane = Plane.VERTICAL, title = "Two"))
        val files = listOf(png("c0.png"), png("c1.png"))
        db.chunkDao().insertAll(files.mapIndexed { i, f -> ChunkEntity(id, i, f, ChunkState.LOCAL_ONLY) }.toTypedArray())
        return tag to files
    }

    private fun uploadInput(tag: String) = workDataOf("tagId" to tag, "expiryIntention" to -2L, "cropping" to "0,0,0,0")

    @Test
    fun uploadOfTwoChunksEndsActiveWithItsUploadDate() = runBlocking {
        val (tag, _) = screenshotWithTwoChunks()

        val result = worker(UploadTagWorker::class.java, uploadInput(tag)).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val row = db.tagDao().getTagById(tag)!!
        assertEquals(TagState.ACTIVE, row.state)
        assertNotNull(row.uploadDate)
        assertEquals("active", StandInBackend.read("tags/$tag")!!["state"])
        assertEquals(2L, StandInBackend.read("tags/$tag")!!["imageCount"])
    }

    @Test
    fun failedUploadRetries() = runBlocking {
        val (tag, files) = screenshotWithTwoChunks()
        // The second chunk file is lost once the server has activated the tag, so its upload fails.
        StandInBackend.listen("tags/$tag") { if (it?.get("state") == "active") files[1].delete() }

        val result = worker(UploadTagWorker::class.java, uploadInput(tag)).doWork()

        assertEquals(ListenableWorker.Result.retry(), result)
        val row = db.tagDao().getTagById(tag)!!
        assertEquals(TagState.FAILED, row.state)
        assertNull(row.uploadDate)
    }

    @Test
    fun deleteRemovesTheTag() = runBlocking {
        val (tag, _) = screenshotWithTwoChunks()

        val result = worker(DeleteTagWorker::class.java, workDataOf("tagId" to tag, "canBeReuploaded" to true)).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals("deleted", StandInBackend.read("tags/$tag")!!["state"])
        assertEquals(TagState.DELETED, db.tagDao().getTagById(tag)!!.state)
    }

    @Test
    fun purchaseIsRecorded() = runBlocking {
        StandInPlayStore.addProduct("credits_10", "1,99 €", 1_990_000, "EUR")
        val purchase = StandInPlayStore.purchase("credits_10")

        val result = worker(AddPurchaseWorker::class.java, workDataOf(
            "sku" to "credits_10", "token" to purchase.purchaseToken, "credits" to 10,
            "currencyCode" to "EUR", "price" to 1.99f, "is_new_purchase" to true,
        )).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val recorded = StandInBackend.read("purchases/${purchase.purchaseToken}")!!
        assertEquals("purchased" to 10L, recorded["state"] to recorded["credits"])
        assertEquals(listOf("earn_virtual_currency", "purchase"), analytics.events.map { it.first })
    }
}
