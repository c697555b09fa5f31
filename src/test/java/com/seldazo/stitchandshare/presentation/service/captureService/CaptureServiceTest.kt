package com.seldazo.stitchandshare.presentation.service.captureService

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.cache.file.stitch.StitcherImpl
import app.capture.listener.ScreenshotListener
import app.capture.orchestration.CaptureOrchestrator
import app.capture.util.*
import app.common.extensions.loadBitmap
import app.data.repository.*
import app.di.backend.ChunkStitcherImpl
import app.di.engine.*
import app.di.helper.AppFolders
import app.domain.usecase.*
import app.feature.cropping.StitchedScreenshotFragmentArgs
import app.stitch.*
import com.seldazo.stitchandshare.data.implementation.BitmapPool
import app.ui.overlay.CaptureViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.seldazo.stitchandshare.data.dataSource.database.Database
import com.seldazo.stitchandshare.data.implementation.*
import com.seldazo.stitchandshare.domain.entity.*
import dagger.android.*
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*

/** The device boundary: the screen capture, which the tests feed. */
class FakeScreen : ServiceCallbacks {
    var consent: Intent? = null
    override fun onStateChanged(listener: ScreenshotListener) = Unit
    override fun onStart() = Unit
    override fun onStop() = Unit
    override fun onPause() = Unit
    override fun onResume() = Unit
    override fun onNewIntent(intent: Intent) { consent = intent }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CaptureServiceTest.TestApp::class, qualifiers = "w120dp-h200dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureServiceTest {
    /** Stands in for the app's graph: sets the injectable fields. */
    class TestApp : Application(), HasAndroidInjector {
        var inject: (Any) -> Unit = {}
        override fun androidInjector() = AndroidInjector<Any> { inject(it) }
    }

    private val app = RuntimeEnvironment.getApplication() as TestApp
    private val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()
    private val folders = AppFolders(app)
    private val tall = blocks(116, 420, 3)
    private val screen = FakeScreen()
    private val seams = SeamDetector()
    private var top = emptyList<Coordinate>()
    private val detector = object : OverlapDetector by seams {
        override fun setCoordinates(coordinates: List<Coordinate>, cornerCoordinates: List<Coordinate>) {
            top = coordinates
            seams.setCoordinates(coordinates, cornerCoordinates)
        }
    }
    private val orchestrator = CaptureOrchestrator(app, screen, RenderScriptBitmapMatcher(app), RenderScriptScrollDetector(app),
        BitmapPool(), BitmapCacheImpl(folders), detector)
    private val repository = StitchedScreenshotRepositoryImpl(db.stitchedScreenshotDao(), db.chunkDao(), db.chunkStitcherResultDao())
    private val viewModel = CaptureViewModel(orchestrator, CreateEmptyStitchedScreenshotsUseCase(repository),
        FillStitchedScreenshotsUseCase(StitcherImpl(app, folders), ChunkRepositoryImpl(db.chunkDao()), repository),
        SettingsRepositoryImpl(PreferenceManager.getDefaultSharedPreferences(app)).apply { setSoundEnabled(false) },
        FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app)))

    /** The screen over rows [from]..[from]+200 of the picture, 4 columns of row padding, the overlay's marker where it sits. */
    private fun frame(from: Int, marker: Boolean = true) = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).drawBitmap(tall.rows(from, 200), 0f, 0f, null)
        if (marker) top.forEach { c -> intArrayOf(-16776958, -9408142, -986638).forEachIndexed { i, color -> setPixel(c.x, c.y + i, color) } }
    }

    private fun Bitmap.allPixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.toList()
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun command(action: String) = Intent(app, CaptureService::class.java).setAction(action)

    @Test
    fun aCaptureBecomesOneStitchedScreenshotAndOpensIt() = runBlocking {
        app.inject = { (it as CaptureService).viewModel = viewModel }
        val controller = Robolectric.buildService(CaptureService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, CaptureService::class.java), controller.get().onBind(Intent()))
        val helper = object : CapturePermissionHelper() {
            override fun getAnalytics() = viewModel.analytics
            override fun startActivityForResult(intent: Intent, requestCode: Int) = Unit
            override fun getContext() = app
        }
        val consent = Intent("consent")
        assertTrue(helper.handleCaptureResult(4365, Activity.RESULT_OK, consent)!!)
        idle()
        assertEquals(consent, screen.consent)

        controller.withIntent(command("execute_service")).startCommand(0, 1)
        idle(100) // the overlay windows are laid out
        controller.withIntent(command("start_service")).startCommand(0, 2)
        listOf(0, 70).forEach { orchestrator.onScreenshotCaptured(frame(it), 4) }
        // The system UI over the marker: the frame is dropped.
        orchestrator.onScreenshotCaptured(frame(140, marker = false), 4)
        idle()
        assertEquals(CaptureOrchestratorError.SYSTEM_UI_VISIBLE, viewModel.error.value)
        listOf(140, 220).forEach { orchestrator.onScreenshotCaptured(frame(it), 4) }

        controller.withIntent(command("stop_service")).startCommand(0, 3)
        while (viewModel.finishEvent.value == null) { Thread.sleep(20); idle() }

        val screenshot = repository.observeScreenshot(repository.observeScreenshots().first().single().reference).first()!!
        val link = shadowOf(app).nextStartedActivity.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!
        assertEquals(screenshot.reference.id, StitchedScreenshotFragmentArgs.fromBundle(link).stitchedScreenshotLookup.id)
        val picture = ChunkStitcherImpl(app, folders).mergeChunks(screenshot.screenshotChunks.map { File(it.path!!) },
            screenshot.plane!!, ChunkStitcherOptions(removeWatermark = true)).loadBitmap(null)
        assertEquals(tall.allPixels(), picture.allPixels())
    }
}
