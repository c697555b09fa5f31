package app.capture.orchestration

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import app.capture.listener.ScreenshotListener
import app.capture.util.SeamDetector
import app.common.extensions.loadBitmap
import app.cache.file.stitch.StitcherImpl
import app.di.backend.ChunkStitcherImpl
import app.di.engine.RenderScriptScrollDetector
import app.di.engine.blocks
import app.di.engine.rows
import app.di.helper.AppFolders
import app.stitch.ServiceCallbacks
import com.seldazo.stitchandshare.data.implementation.BitmapCacheImpl
import com.seldazo.stitchandshare.data.implementation.BitmapPool
import com.seldazo.stitchandshare.data.implementation.RenderScriptBitmapMatcher
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Coordinate
import com.seldazo.stitchandshare.domain.entity.Plane
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureOrchestratorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val folders = AppFolders(context)
    private val tall = blocks(120, 440, 7)
    private val padding = 4

    /** The frame source is the device's boundary: the test stands in for it. */
    private val screen = object : ServiceCallbacks {
        override fun onStateChanged(listener: ScreenshotListener) = Unit
        override fun onStart() = Unit
        override fun onStop() = Unit
        override fun onPause() = Unit
        override fun onResume() = Unit
        override fun onNewIntent(intent: Intent) = Unit
    }

    /** Rows [from] to [from] + 200 of the picture with row padding on the right, the marker drawn in it. */
    private fun frame(from: Int): Bitmap = Bitmap.createBitmap(120 + padding, 200, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).drawBitmap(tall.rows(from, 200), 0f, 0f, null)
        // The overlay's marker: three rows in the colours the seam detector knows.
        intArrayOf(-16776958, -9408142, -986638).forEachIndexed { i, color -> setPixel(121, 10 + i, color) }
    }

    private fun Bitmap.allPixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.toList()

    @Test
    fun chunksOfACaptureRebuildThePicture() = runBlocking {
        val orchestrator = CaptureOrchestrator(
            context, screen, RenderScriptBitmapMatcher(context), RenderScriptScrollDetector(context),
            BitmapPool(), BitmapCacheImpl(folders), SeamDetector().apply { setCoordinates(listOf(Coordinate(121, 10)), emptyList()) }
        )
        listOf(0, 80, 160, 240).forEach { orchestrator.onScreenshotCaptured(frame(it), padding) }

        val result = orchestrator.stopCaptureAndGetResult()
        assertEquals(padding, result.rowPadding)
        val chunks = StitcherImpl(context, folders).splitCollection(result.screenshotCollection, result.rowPadding)
        val picture = ChunkStitcherImpl(context, folders)
            .mergeChunks(chunks, Plane.VERTICAL, ChunkStitcherOptions(removeWatermark = true)).loadBitmap(null)
        assertEquals(120 to 440, picture.width to picture.height)
        assertEquals(tall.allPixels(), picture.allPixels())
    }
}
