package app.di.engine

import android.app.Application
import android.graphics.Bitmap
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
    private val tall = blocks(120, 300, 1)

    @Test
    fun findsTheOffsetOfOverlappingFrames() {
        val engine = RenderScriptScrollDetector(RuntimeEnvironment.getApplication())
        assertEquals(Scroll.Match(0, 70), engine.detectScroll(tall.rows(0, 200), tall.rows(70, 200), null))
        assertEquals(Scroll.Match(0, -30), engine.detectScroll(tall.rows(30, 200), tall.rows(0, 200), null))
    }

    @Test
    fun framesThatShareNothingDoNotMatch() {
        val engine = RenderScriptScrollDetector(RuntimeEnvironment.getApplication())
        assertEquals(Scroll.NoMatch, engine.detectScroll(tall.rows(0, 200), blocks(120, 200, 2), null))
    }
}
