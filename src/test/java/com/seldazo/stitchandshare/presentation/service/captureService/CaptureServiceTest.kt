package com.seldazo.stitchandshare.presentation.service.captureService

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.capture.util.FragmentCaptureHelper
import app.capture.util.SeamDetector
import app.common.extensions.loadBitmap
import app.di.engine.*
import app.di.store.ScreenshotCreator
import app.feature.cropping.StitchedScreenshotFragmentArgs
import app.ui.overlay.TutorialOverlay
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.domain.entity.*
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.android.controller.ServiceController

/** The capture service as the app's graph injects it; the test stands in for the screen by handing frames to its orchestrator. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w120dp-h200dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureServiceTest {
    @get:Rule
    val started = StartedApp()
    private val app get() = started.app
    private val tall = blocks(116, 420, 3)

    private fun <T> Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /** The screen over rows [from]..[from]+200 of the picture, 4 columns of row padding, the overlay's marker where it sits. */
    private fun frame(top: List<Coordinate>, from: Int, marker: Boolean = true) = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).drawBitmap(tall.rows(from, 200), 0f, 0f, null)
        if (marker) top.forEach { c -> intArrayOf(-16776958, -9408142, -986638).forEachIndexed { i, color -> setPixel(c.x, c.y + i, color) } }
    }

    private fun Bitmap.allPixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.toList()
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun command(action: String) = Intent(app, CaptureService::class.java).setAction(action)

    /** The service bound, the consent given through the gallery's helper, the capture started. */
    private fun startedCapture(): ServiceController<CaptureService> {
        started.graph.settingsRepositoryImplProvider.get().setShowCaptureInstructions(false)
        val controller = Robolectric.buildService(CaptureService::class.java).create()
        val viewModel = controller.get().viewModel
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, CaptureService::class.java), controller.get().onBind(Intent()))
        val fragment = Fragment().also { Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        val helper = FragmentCaptureHelper(fragment, viewModel.analytics)
        val consent = Intent("consent")
        assertTrue(helper.handleCaptureResult(4365, Activity.RESULT_OK, consent)!!)
        idle()
        assertEquals(consent, (viewModel.screenCapture as ScreenshotCreator).field<Intent>("consentIntent"))

        controller.withIntent(command("execute_service")).startCommand(0, 1)
        idle(100) // the overlay windows are laid out
        controller.withIntent(command("start_service")).startCommand(0, 2)
        return controller
    }

    @Test
    fun aCaptureBecomesOneStitchedScreenshotAndOpensIt() = runBlocking {
        val controller = startedCapture()
        val viewModel = controller.get().viewModel
        val orchestrator = viewModel.orchestrator
        val top = (viewModel.frames as SeamDetector).field<List<Coordinate>>("topCoordinates")
        listOf(0, 70).forEach { orchestrator.onScreenshotCaptured(frame(top, it), 4) }
        // The system UI over the marker: the frame is dropped.
        orchestrator.onScreenshotCaptured(frame(top, 140, marker = false), 4)
        idle()
        assertEquals(CaptureOrchestratorError.SYSTEM_UI_VISIBLE, viewModel.error.value)
        listOf(140, 220).forEach { orchestrator.onScreenshotCaptured(frame(top, it), 4) }

        controller.withIntent(command("stop_service")).startCommand(0, 3)
        while (viewModel.finishEvent.value == null) { Thread.sleep(20); idle() }

        val repository = started.graph.creditRepositoryImplProvider.get()
        val screenshot = repository.observeScreenshot(repository.observeScreenshots().first().single().reference).first()!!
        val link = shadowOf(app).nextStartedActivity.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!
        assertEquals(screenshot.reference.id, StitchedScreenshotFragmentArgs.fromBundle(link).stitchedScreenshotLookup.id)
        val picture = started.graph.fileExporterImplProvider.get().mergeChunks(screenshot.screenshotChunks.map { File(it.path!!) },
            screenshot.plane!!, ChunkStitcherOptions(removeWatermark = true))!!.loadBitmap(null)
        assertEquals(tall.allPixels(), picture.allPixels())
    }

    @Test
    fun stoppingBeforeAnyFrameFinishesTheCapture() {
        val controller = startedCapture()
        controller.withIntent(command("stop_service")).startCommand(0, 3)
        val viewModel = controller.get().viewModel
        for (i in 0 until 250) { if (viewModel.finishEvent.value != null) break; Thread.sleep(20); idle() }
        assertNotNull(viewModel.finishEvent.value)
        // The system reports the stopped projection on the thread the callback was registered with; the capture's threads end with it.
        val creator = viewModel.screenCapture as ScreenshotCreator
        val threads = listOf("readerHandler", "projectionHandler").map { creator.field<Handler>(it).looper.thread }
        creator.field<Handler>("projectionHandler").post { creator.field<MediaProjection.Callback>("projectionCallback").onStop() }
        for (i in 0 until 250) { if (threads.none { it.isAlive }) break; Thread.sleep(20) }
        assertTrue(threads.none { it.isAlive })
    }

    /** The save button hides while the page scrolls, keeping the overlay out of the frames, and shows when the page rests. */
    @Test
    fun theButtonHidesWhileThePageScrollsAndShowsWhenItRests() {
        val controller = startedCapture()
        val fab = controller.get().field<TutorialOverlay>("captureOverlay").floatingActionButton
        idle()
        assertEquals(View.INVISIBLE, fab.visibility)
        controller.get().viewModel.orchestrator.scrollState = ScrollState.IDLE
        idle()
        assertEquals(View.VISIBLE, fab.visibility)
    }
}
