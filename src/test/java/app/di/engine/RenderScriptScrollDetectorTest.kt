package app.di.engine

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.stitch.StitchMode
import com.seldazo.stitchandshare.domain.entity.Scroll
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.random.Random

/** A picture of random 4 x 4 blocks; [rows] of it cut out as a frame. */
fun blocks(width: Int, height: Int, seed: Int): Bitmap {
    val random = Random(seed)
    val colors = IntArray((width / 4 + 1) * (height / 4 + 1)) { 0xFF000000.toInt() or random.nextInt(0xFFFFFF) }
    val pixels = IntArray(width * height) { colors[(it / width / 4) * (width / 4 + 1) + (it % width) / 4] }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

fun Bitmap.rows(from: Int, count: Int): Bitmap = Bitmap.createBitmap(this, 0, from, width, count).copy(Bitmap.Config.ARGB_8888, true)

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenderScriptScrollDetectorTest {
    /** Three screenshots of one page under the same status bar; neighbours share 300 content rows. */
    private val shots = (1..3).map { BitmapFactory.decodeStream(javaClass.getResourceAsStream("shot$it.png")) }

    @Test
    fun theTrueOverlapWinsAndScreenshotsSharingOnlyTheStatusBarDoNotMatch() {
        // As the capture (Automatic) and manual stitching (Manual) drive it: every frame counted first.
        for (mode in listOf(StitchMode.Automatic, StitchMode.Manual)) {
            val engine = RenderScriptScrollDetector(RuntimeEnvironment.getApplication())
            shots.forEach { engine.addFrame(it); engine.setMode(mode) }
            assertEquals(Scroll.Match(0, 300), engine.detectScroll(shots[0], shots[1], null))
            assertEquals(Scroll.Match(0, -300), engine.detectScroll(shots[2], shots[1], null))
            assertEquals(Scroll.NoMatch, engine.detectScroll(shots[0], shots[2], null))
        }
    }

    @Test
    fun aSidewaysScrollIsFoundOnTallFrames() {
        val page = blocks(180, 400, 4)
        val frame = { x: Int -> Bitmap.createBitmap(page, x, 0, 120, 400).copy(Bitmap.Config.ARGB_8888, true) }
        val engine = RenderScriptScrollDetector(RuntimeEnvironment.getApplication())
        listOf(frame(30), frame(0)).forEach { engine.addFrame(it); engine.setMode(StitchMode.Automatic) }
        assertEquals(Scroll.Match(-30, 0), engine.detectScroll(frame(30), frame(0), null))
    }
}
