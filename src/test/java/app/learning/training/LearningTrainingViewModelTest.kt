package app.learning.training

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.R
import app.cache.ChunkEntity
import app.cache.StitchedScreenshotEntity
import app.gallery.GalleryItem
import app.screens.idleUntil
import app.screens.nav
import app.screens.show
import com.google.firebase.StandInBackend
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.domain.entity.*
import com.seldazo.stitchandshare.presentation.feature.gallery.GalleryFragment
import com.seldazo.stitchandshare.presentation.feature.learning.LearningTrainingFragment
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.zip.ZipInputStream
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowNetworkInfo

/** A training from the gallery banner, the training screen itself delivered as the capture's frames, then the learning workers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LearningTrainingViewModelTest {
    @get:Rule
    val started = StartedApp()

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aTrainingFromTheBannerIsSavedProcessedZippedAndUploaded() {
        // Five screenshots: the remote-config default before the gallery asks for help.
        val db = started.graph.databaseProvider.get()
        val chunk = File(started.app.cacheDir, "c.png").apply { outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        runBlocking { repeat(5) { db.chunkDao().insertAll(arrayOf(ChunkEntity(db.stitchedScreenshotDao().insertScreenshot(StitchedScreenshotEntity(
            creationDate = Date(), modificationDate = Date(), plane = Plane.VERTICAL)), 0, chunk, ChunkState.LOCAL_ONLY))) } }
        val gallery = show<GalleryFragment>(R.id.gallery)
        val nav = gallery.nav
        val activity = gallery.requireActivity()
        idleUntil { gallery.viewModel.uiState.value?.firstOrNull() == GalleryItem.ImproveAlgorithmBanner }
        val list = gallery.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.buttonCallToAction)!!.performClick()
        idleUntil { nav.currentDestination?.id == R.id.learning_introduction }
        gallery.parentFragmentManager.fragments.last().requireView().findViewById<View>(R.id.buttonStart)!!.performClick()
        idleUntil { nav.currentDestination?.id == R.id.learning_training }
        val training = gallery.parentFragmentManager.fragments.last() as LearningTrainingFragment
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent("consent"))
        advance(600)

        // The screen as the capture sees it; it scrolls itself after each saved frame. After three scrolls the user leaves.
        val orchestrator = (training.javaClass.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(training) as LearningTrainingViewModel).learningOrchestrator
        val screen = activity.window.decorView
        while (orchestrator.captureCount < 4 && nav.currentDestination?.id == R.id.learning_training) {
            orchestrator.onScreenshotCaptured(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }, 0)
            advance(1000)
        }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { nav.currentDestination?.id == R.id.learning_finished }

        val work = WorkManagerImpl.getInstance(started.app)
        val chain = { work.getWorkInfosForUniqueWork("process_learning").get() }
        repeat(400) { if (chain().size < 3) Thread.sleep(50) }
        lateinit var session: File
        thread { session = File(chain().firstNotNullOf { work.workDatabase.workSpecDao().getWorkSpec(it.id.toString())?.input?.getString("session") }) }.join()
        assertTrue((0..3).all { File(session, "$it.png").length() > 0 } && File(session, "scroll_list").exists())

        // Two hours later, on a charger and on Wi-Fi (Robolectric moves the looper's clock, not the wall clock WorkManager reads).
        started.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100))
        shadowOf(started.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        thread { chain().forEach { work.workDatabase.workSpecDao().setPeriodStartTime(it.id.toString(), System.currentTimeMillis() - Duration.ofHours(2).toMillis()) }; work.rescheduleEligibleWork() }.join()
        repeat(600) { if (chain().any { it.state != WorkInfo.State.SUCCEEDED }) { advance(0); Thread.sleep(100) } }
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, chain().map { it.state })
        @Suppress("UNCHECKED_CAST")
        val zip = (StandInBackend::class.java.getDeclaredField("objects").apply { isAccessible = true }.get(null) as Map<String, ByteArray>).filterKeys { it.endsWith(".zip") }.values.single()
        val entries = ZipInputStream(zip.inputStream()).use { generateSequence { it.nextEntry?.name }.toList() }
        assertTrue(entries.toString(), "shifts-0-1-1.csv" in entries && "shifts-2-3-1.csv" in entries)
    }
}
