package app.di.backend

import android.app.Application
import android.graphics.Bitmap
import app.common.extensions.loadBitmap
import app.common.extensions.saveTo
import app.di.engine.blocks
import app.di.helper.AppFolders
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Plane
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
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
}
