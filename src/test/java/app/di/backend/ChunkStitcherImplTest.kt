package app.di.backend

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import app.cache.file.stitch.StitcherImpl
import app.common.extensions.loadBitmap
import app.common.extensions.saveTo
import app.di.engine.blocks
import app.di.engine.rows
import app.di.helper.AppFolders
import app.resources.DrawableIds
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.ScreenshotCollection
import com.seldazo.stitchandshare.domain.entity.Scroll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assume.assumeTrue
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
    private val folders = AppFolders(context)
    private val tall = blocks(60, 150, 4)

    private fun merged(removeWatermark: Boolean): Bitmap = runBlocking {
        val frames = listOf(tall.rows(0, 100), tall.rows(50, 100)).mapIndexed { i, frame ->
            Uri.fromFile(File(context.cacheDir, "frame$i.png").also { frame.saveTo(it) })
        }
        val chunks = StitcherImpl(context, folders)
            .splitCollection(ScreenshotCollection(frames, listOf(Scroll.Match(0, 0), Scroll.Match(0, 50))), 0)
        assertEquals(3, chunks.size)
        val file = ChunkStitcherImpl(context, folders).mergeChunks(chunks, Plane.VERTICAL, ChunkStitcherOptions(removeWatermark = removeWatermark))
        file.loadBitmap(null)
    }

    private fun Bitmap.allPixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.toList()

    @Test
    fun splitAndMergeGivesThePictureBack() {
        val picture = merged(removeWatermark = true)
        assertEquals(60 to 150, picture.width to picture.height)
        assertEquals(tall.allPixels(), picture.allPixels())
    }

    @Test
    fun watermarkIsDrawnOnlyWhenNotRemoved() {
        assumeTrue(runCatching { context.resources.getResourceName(DrawableIds.watermark) }.isSuccess)
        assertNotEquals(tall.allPixels(), merged(removeWatermark = false).allPixels())
    }
}
