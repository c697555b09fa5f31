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
import app.capture.listener.ScreenshotListener
import app.capture.orchestration.CaptureOrchestrator
import app.capture.util.CapturePermissionHelper
import app.cache.file.stitch.StitcherImpl
import app.common.extensions.loadBitmap
import app.capture.util.SeamDetector
import app.data.repository.ChunkRepositoryImpl
import app.data.repository.SettingsRepositoryImpl
import app.data.repository.StitchedScreenshotRepositoryImpl
import app.di.backend.ChunkStitcherImpl
import app.di.engine.RenderScriptScrollDetector
import app.di.engine.blocks
import app.di.engine.rows
import app.di.helper.AppFolders
import app.domain.usecase.CreateEmptyStitchedScreenshotsUseCase
import app.domain.usecase.FillStitchedScreenshotsUseCase
import app.feature.cropping.StitchedScreenshotFragmentArgs
import app.stitch.OverlapDetector
import app.stitch.ServiceCallbacks
import app.ui.overlay.CaptureViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.seldazo.stitchandshare.data.dataSource.database.Database
import com.seldazo.stitchandshare.data.implementation.BitmapCacheImpl
import com.seldazo.stitchandshare.data.implementation.BitmapPool
import com.seldazo.stitchandshare.data.implementation.FirebaseAnalyticsTracker
import com.seldazo.stitchandshare.data.implementation.RenderScriptBitmapMatcher
import com.seldazo.stitchandshare.domain.entity.CaptureOrchestratorError
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Coordinate
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CaptureServiceTest.TestApp::class, qualifiers = "w120dp-h200dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureServiceTest {
    /** Stands in for the app's graph: sets the service's injectable field. */
    class TestApp : Application(), HasAndroidInjector {
        var inject: (Any) -> Unit = {}
        override fun androidInjector() = AndroidInjector<Any> { inject(it) }
    }

    private val app = RuntimeEnvironment.getApplication() as TestApp
    private val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()
    private val folders = AppFolders(app)
    private val tall = blocks(116, 420, 3)

    /** The device boundary: the screen capture, fed by the test. */
    private var consent: Intent? = null
    private val screen = object : ServiceCallbacks {
        override fun onStateChanged(listener: ScreenshotListener) = Unit
        override fun onStart() = Unit
        override fun onStop() = Unit
        override fun onPause() = Unit
        override fun onResume() = Unit
        override fun onNewIntent(intent: Intent) { consent = intent }
    }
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

    /** A screen of the picture from row [from] (4 columns of row padding), the overlay's marker drawn where it sits. */
    private fun frame(from: Int, marker: Boolean = true) = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).drawBitmap(tall.rows(from, 200), 0f, 0f, null)
        if (marker) top.forEach { c -> intArrayOf(-16776958, -9408142, -986638).forEachIndexed { i, color -> setPixel(c.x, c.y + i, color) } }
    }

    private fun Bitmap.allPixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.toList()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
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
        val result = Intent("consent")
        assertEquals(true, helper.handleCaptureResult(4365, Activity.RESULT_OK, result))
        idle()
        assertEquals(result, consent)

        CaptureService.startService(app)
        controller.withIntent(command("execute_service")).startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the overlay windows are laid out
        controller.withIntent(command("start_service")).startCommand(0, 2)
        assertEquals(1, top.size)

        listOf(0, 70).forEach { orchestrator.onScreenshotCaptured(frame(it), 4) }
        // The system UI over the marker: the frame is dropped.
        orchestrator.onScreenshotCaptured(frame(140, marker = false), 4)
        idle()
        assertEquals(CaptureOrchestratorError.SYSTEM_UI_VISIBLE, viewModel.error.value)
        listOf(140, 220).forEach { orchestrator.onScreenshotCaptured(frame(it), 4) }

        controller.withIntent(command("stop_service")).startCommand(0, 3)
        while (viewModel.finishEvent.value == null) { Thread.sleep(20); idle() }

        val screenshot = repository.observeScreenshot(repository.observeScreenshots().first().single().reference).first()!!
        val opened = shadowOf(app).nextStartedActivity
        val args = StitchedScreenshotFragmentArgs.fromBundle(opened.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!)
        assertEquals(screenshot.reference.id, args.stitchedScreenshotLookup.id)
        val picture = ChunkStitcherImpl(app, folders).mergeChunks(screenshot.screenshotChunks.map { File(it.path!!) },
            screenshot.plane!!, ChunkStitcherOptions(removeWatermark = true)).loadBitmap(null)
        assertEquals(tall.allPixels(), picture.allPixels())
    }
}
