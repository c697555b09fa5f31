package app.di.backend

import android.app.Application
import android.graphics.Bitmap
import app.common.extensions.loadBitmap
import app.common.extensions.saveTo
import app.di.engine.blocks
import app.di.engine.rows
import app.di.helper.AppFolders
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Plane
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChunkStitcherImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val tall = blocks(60, 150, 4)

    private fun Bitmap.allPixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.toList()

    @Test
    fun watermarkIsDrawnWhenNotRemoved() = runBlocking {
        val chunk = File(context.cacheDir, "chunk.png").also { tall.saveTo(it) }
        val picture = ChunkStitcherImpl(context, AppFolders(context))
            .mergeChunks(listOf(chunk), Plane.VERTICAL, ChunkStitcherOptions(removeWatermark = false))!!.loadBitmap(null)
        assertNotEquals(tall.allPixels(), picture.allPixels())
    }

    /** A screenshot whose plane is stored before its chunks (a save in progress) merges to nothing. */
    @Test
    fun noChunksMergeToNull() = runBlocking {
        assertNull(ChunkStitcherImpl(context, AppFolders(context)).mergeChunks(emptyList(), Plane.VERTICAL, ChunkStitcherOptions()))
    }

    /** A square picture of a tall screenshot lays its strip out in columns side by side. */
    @Test
    fun aTallScreenshotMadeSquareIsLaidOutInColumns() = runBlocking {
        val strip = blocks(60, 600, 5)
        val chunk = File(context.cacheDir, "tall.png").also { strip.saveTo(it) }
        val picture = ChunkStitcherImpl(context, AppFolders(context))
            .mergeChunks(listOf(chunk), Plane.VERTICAL, ChunkStitcherOptions(removeWatermark = true, squareImage = true))!!.loadBitmap(null)
        assertEquals(listOf(180, 200), listOf(picture.width, picture.height))
        (0..2).forEach { assertEquals(strip.rows(200 * it, 200).allPixels(), Bitmap.createBitmap(picture, 60 * it, 0, 60, 200).allPixels()) }
    }
}
