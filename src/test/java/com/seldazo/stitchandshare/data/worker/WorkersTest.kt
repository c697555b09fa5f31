package com.seldazo.stitchandshare.data.worker

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.cache.ChunkEntity
import app.cache.StitchedScreenshotEntity
import app.cache.TagEntity
import app.crop.provider.FirebasePurchaseDataSource
import app.crop.provider.FirebaseTagDataSource
import app.crop.provider.FirebaseUserDataSource
import app.data.repository.StitchedScreenshotRepositoryImpl
import app.data.repository.TagRepositoryImpl
import app.repository.ShareController
import app.wire.bundle.BundleProvider
import app.wire.network.NetworkProvider
import app.wire.pager.TripleProvider
import app.worker.factory.DelegatingWorkerFactory
import com.google.common.util.concurrent.Futures
import com.google.firebase.StandInBackend
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.android.billingclient.api.StandInPlayStore
import com.seldazo.stitchandshare.data.dataSource.database.Database
import com.seldazo.stitchandshare.data.implementation.FirebaseAnalyticsTracker
import com.seldazo.stitchandshare.data.worker.consumePurchaseWorker.AddPurchaseWorker
import com.seldazo.stitchandshare.data.worker.deleteTagWorker.DeleteTagWorker
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker
import com.seldazo.stitchandshare.domain.entity.ChunkState
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.TagState
import java.awt.image.BufferedImage
import java.io.File
import java.lang.reflect.Proxy
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The workers built by the app's DelegatingWorkerFactory and run against Room and the Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkersTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var db: Database
    private lateinit var users: FirebaseUserDataSource
    private lateinit var tags: FirebaseTagDataSource
    private lateinit var factory: DelegatingWorkerFactory
    private val analytics get() = FirebaseAnalytics.getInstance(context)

    /** DeleteTagWorker's deleteTag never reaches the credits. */
    private val noCredits = Proxy.newProxyInstance(
        ShareController::class.java.classLoader, arrayOf(ShareController::class.java)
    ) { _, method, _ -> error("unexpected ${method.name}") } as ShareController

    @Before
    fun setUp() = runBlocking {
        StandInBackend.reset()
        StandInPlayStore.reset()
        db = Room.inMemoryDatabaseBuilder(context, Database::class.java).build()
        val functions = FirebaseFunctions.getInstance()
        users = FirebaseUserDataSource(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance(), functions)
        tags = FirebaseTagDataSource(functions, FirebaseStorage.getInstance(), users)
        val purchases = FirebasePurchaseDataSource(functions, FirebaseFirestore.getInstance())
        val tagManager = TagRepositoryImpl(tags, db.chunkDao(), db.tagDao(), db.stitchedScreenshotDao(), db.creditDao(), noCredits,
            WorkManagerImpl(context, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())))
        val screenshots = StitchedScreenshotRepositoryImpl(db.stitchedScreenshotDao(), db.chunkDao(), db.chunkStitcherResultDao())
        factory = DelegatingWorkerFactory(mapOf(
            UploadTagWorker::class.java to BundleProvider(
                Provider { tags }, Provider { db.chunkDao() }, Provider { db.tagDao() }, Provider { db.creditDao() }, Provider { screenshots }),
            DeleteTagWorker::class.java to NetworkProvider(Provider { tagManager }, Provider { db.creditDao() }, Provider { tags }),
            AddPurchaseWorker::class.java to TripleProvider(
                Provider { users }, Provider { purchases }, Provider { FirebaseAnalyticsTracker(analytics) }),
        ))
        FirebaseAuth.getInstance().signInAnonymously().await()
        Unit
    }

    @After
    fun tearDown() = db.close()

    private fun worker(cls: Class<out ListenableWorker>, input: Data) = factory.createWorker(
        context, cls.name, WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), factory,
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
        assertEquals("purchased", StandInBackend.read("purchases/${purchase.purchaseToken}")!!["state"])
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals(10L, StandInBackend.read("users/$uid")!!["creditsPurchased"])
        assertEquals(listOf("earn_virtual_currency", "purchase"), analytics.events.map { it.first })
    }
}
