package app.data.repository

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.robolectric.RuntimeEnvironment
import app.billing.data.BillingDependencies
import app.cache.ChunkStitcherResultEntity
import app.di.factory.module.DatabaseModule
import app.di.factory.module.DatabaseFactory
import app.dispatch.CoroutinesDispatcherProvider
import app.crop.provider.FirebasePurchaseDataSource
import app.firestore.model.FirestorePurchase
import app.firestore.model.PurchaseState
import com.google.firebase.StandInBackend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.async
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.yield
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DatabaseFactory(DatabaseModule()) { context }.get()
    private val screenshots = StitchedScreenshotRepositoryImpl(
        db.stitchedScreenshotDao(), db.chunkDao(), db.chunkStitcherResultDao()
    )
    private val chunks = ChunkRepositoryImpl(db.chunkDao())

    @After
    fun close() = db.close()

    private fun files(vararg names: String) = names.map { File(context.filesDir, it).apply { writeText(it) } }

    @Test
    fun screenshotCreatedTitledCroppedAndObserved() = runBlocking {
        val id = screenshots.countScreenshots()
        screenshots.renameScreenshot(id, "Receipt")
        screenshots.cropScreenshot(id, Cropping(1, 2, 3, 4))
        val shot = screenshots.observeScreenshot(StitchedScreenshotLookup(id = id)).first()!!
        assertEquals("Receipt", shot.title)
        assertEquals(Cropping(1, 2, 3, 4), shot.cropping)
        assertEquals(listOf(id), screenshots.observeScreenshots().first().map { it.reference.id })
    }

    @Test
    fun chunksSavedAndReadBackInOrder() = runBlocking {
        val id = screenshots.countScreenshots()
        val saved = files("b.png", "a.png", "c.png")
        chunks.saveChunks(id, saved)
        val shot = screenshots.observeScreenshot(StitchedScreenshotLookup(id = id)).first()!!
        assertEquals(saved.map { it.path }, shot.screenshotChunks.map { it.path })
    }

    @Test
    fun archivingScreenshotRemovesItsFiles() = runBlocking {
        val id = screenshots.countScreenshots()
        val saved = files("1.png", "2.png")
        chunks.saveChunks(id, saved)
        val result = files("stitched.png").single()
        db.chunkStitcherResultDao().insertAll(ChunkStitcherResultEntity(id, 7, result, Date()))
        screenshots.archiveScreenshot(StitchedScreenshotLookup(id = id))
        (saved + result).forEach { assertFalse(it.path, it.exists()) }
        assertNull(screenshots.observeScreenshot(StitchedScreenshotLookup(id = id)).first())
        assertEquals(emptyList<Any>(), db.chunkStitcherResultDao().results(id))
    }

    @Test
    fun shareTargetsListedWithUsage() = runBlocking {
        val component = ComponentName("org.example.gallery", "org.example.gallery.ShareActivity")
        val pm = shadowOf(context.packageManager)
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_SEND, "image/*"))
        val apps = ExternalAppRepositoryImpl(
            BillingDependencies(context, CoroutinesDispatcherProvider()), db.externalAppDao()
        )
        apps.launchApp("org.example.gallery")
        val target = apps.getExternalApps().single()
        assertEquals("org.example.gallery", target.applicationId)
        assertEquals(true to false, target.acceptsImage to target.acceptsText)
        assertEquals(1, target.usageCount)
    }

    @Test
    fun purchaseReadAgainAfterPermissionDenied() = runBlocking {
        StandInBackend.reset()
        val uid = FirebaseAuth.getInstance().signInAnonymously().await().user!!.uid
        val read = async { FirebasePurchaseDataSource(FirebaseFunctions.getInstance(), FirebaseFirestore.getInstance()).getPurchase("t1") }
        yield() // the first read is refused: the backend hasn't written the purchase yet
        StandInBackend.write("purchases/t1", mapOf("uid" to uid, "sku" to "credits_10", "credits" to 10L, "state" to "purchased"))
        assertEquals(FirestorePurchase(10L, PurchaseState.PURCHASED), read.await())
    }
}
