package app.feature.cropping

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.os.bundleOf
import app.R
import app.cache.TagEntity
import app.di.engine.blocks
import app.screens.idleUntil
import app.screens.nav
import app.screens.show
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.data.worker.deleteTagWorker.DeleteTagWorker
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.ScreenshotCollection
import com.seldazo.stitchandshare.domain.entity.Scroll
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.TagState
import com.seldazo.stitchandshare.presentation.feature.stitchedScreenshot.StitchedScreenshotFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StitchedScreenshotTest {
    @get:Rule
    val started = StartedApp()
    private val repository get() = started.graph.creditRepositoryImplProvider.get()

    /** One stitched screenshot made of one 120x200 image, split into chunk files. */
    private fun screenshot(): StitchedScreenshotLookup = runBlocking {
        val image = File(started.app.cacheDir, "a.png").apply { outputStream().use { blocks(120, 200, 1).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        started.graph.captureUseCaseProvider.get()
            .fill(repository.countScreenshots(), ScreenshotCollection(listOf(Uri.fromFile(image)), listOf(Scroll.Match(0, 200))), 0)
        repository.observeScreenshots().first().single().reference
    }

    @Test
    fun cropModeStoresTheCroppingAndDeleteRemovesTheRowAndItsFiles() = runBlocking {
        val lookup = screenshot()
        val fragment = show<StitchedScreenshotFragment>(R.id.stitched_screenshot, bundleOf("stitchedScreenshotLookup" to lookup))
        val viewModel = fragment.viewModel
        val nav = fragment.nav
        idleUntil { viewModel.viewState.value == CroppingMode.VIEW }
        val chunks = repository.observeScreenshot(lookup).first()!!.screenshotChunks.map { File(it.path!!) }
        assertTrue(chunks.all { it.exists() })

        viewModel.setCroppingMode(true)
        idleUntil { viewModel.viewState.value == CroppingMode.CROPPING }
        CroppingChangeHandler(fragment)(Cropping(1, 2, 3, 4))
        idleUntil { viewModel.stitchedScreenshot.value?.cropping == Cropping(1, 2, 3, 4) }
        assertEquals(Cropping(1, 2, 3, 4), repository.observeScreenshot(lookup).first()!!.cropping)

        DeleteScreenshotListener(fragment).onClick(null, DialogInterface.BUTTON_POSITIVE)
        idleUntil { runBlocking { repository.observeScreenshots().first().isEmpty() } }
        assertEquals(R.id.gallery, nav.currentDestination?.id)
        assertFalse(chunks.any { it.exists() })
    }

    @Test
    fun deleteBothRemovesTheScreenshotAndEnqueuesTheDeleteOfItsLink() = runBlocking {
        val lookup = screenshot()
        started.graph.databaseProvider.get().run {
            tagDao().insertTag(TagEntity("t1", "https://localhost/t/t1", TagState.ACTIVE))
            stitchedScreenshotDao().setPathTimestamp("t1", lookup.id!!)
        }
        val fragment = show<StitchedScreenshotFragment>(R.id.stitched_screenshot, bundleOf("stitchedScreenshotLookup" to lookup))
        idleUntil { fragment.viewModel.stitchedScreenshot.value?.reference?.tagId == "t1" }

        DeleteScreenshotAndTagListener(fragment).onClick(null, DialogInterface.BUTTON_POSITIVE)
        val work = started.graph.workManagerProvider.get()
        idleUntil { work.getWorkInfosForUniqueWork("t1").get().any { DeleteTagWorker::class.java.name in it.tags } }
        idleUntil { runBlocking { repository.observeScreenshots().first().isEmpty() } }
    }
}
