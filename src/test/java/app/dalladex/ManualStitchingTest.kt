package app.dalladex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import app.R
import app.common.extensions.loadBitmap
import app.di.engine.blocks
import app.di.engine.rows
import app.screens.idleUntil
import app.screens.nav
import app.screens.show
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Scroll
import com.seldazo.stitchandshare.presentation.MainActivity
import com.seldazo.stitchandshare.presentation.feature.dallaDex.DallaDexFragment
import com.seldazo.stitchandshare.presentation.feature.editSingleStitch.EditSingleStitchFragment
import com.seldazo.stitchandshare.presentation.widget.CroppingRatioImageView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManualStitchingTest {
    @get:Rule
    val started = StartedApp()
    private val repository get() = started.graph.creditRepositoryImplProvider.get()
    private val tall = blocks(120, 300, 1)

    private fun image(name: String, bitmap: Bitmap): Uri =
        Uri.fromFile(File(started.app.cacheDir, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } })

    /** Opens manual stitching with two frames of the tall picture, 70 rows apart, and waits for their overlap. */
    private fun stitching(): DallaDexFragment {
        val first = image("a.png", tall.rows(0, 200))
        val second = image("b.png", tall.rows(70, 200))
        // Equal dates (none) come out newest first, i.e. reversed.
        val fragment = show<DallaDexFragment>(R.id.manual_stitching, bundleOf("uris" to arrayOf(second, first)))
        idleUntil { fragment.viewModel.hasMatchedScroll.value == true }
        return fragment
    }

    private fun Bitmap.allPixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.toList()

    private fun saveAndReadPicture(fragment: DallaDexFragment): Bitmap = runBlocking {
        val nav = fragment.nav
        fragment.requireView().findViewById<View>(R.id.actionButton)!!.performClick()
        idleUntil { nav.currentDestination?.id == R.id.stitched_screenshot && fragment.viewModel.isLoading.value == false }
        val screenshot = repository.observeScreenshot(repository.observeScreenshots().first().single().reference).first()!!
        started.graph.fileExporterImplProvider.get().mergeChunks(screenshot.screenshotChunks.map { File(it.path!!) },
            screenshot.plane!!, ChunkStitcherOptions(removeWatermark = true))!!.loadBitmap(null)
    }

    @Test
    fun twoOverlappingImagesSaveOneScreenshotWhoseChunksRebuildThePicture() {
        val fragment = stitching()
        assertEquals(Scroll.Match(0, 70), fragment.viewModel.screenshots.value!![1].scroll)
        assertEquals(tall.rows(0, 270).allPixels(), saveAndReadPicture(fragment).allPixels())
    }

    @Test
    fun theSingleStitchEditChangesTheOverlapTheSaveUses() {
        val stitching = stitching()
        val nav = stitching.nav
        val pair = stitching.viewModel.screenshots.value!!
        nav.navigate(EditSingleStitch(1, pair[0].uri, pair[1].uri, pair[1].calculatedScroll, null))
        idleUntil { true }
        val edit = stitching.parentFragmentManager.primaryNavigationFragment as EditSingleStitchFragment
        // It opens with the second screenshot 70 image rows below the first, at the view's scale (its width over the image's 120).
        val first = edit.requireView().findViewById<View>(R.id.screenshot1CardView)!!
        assertEquals(first.top + 70f * first.width / 120, edit.requireView().findViewById<View>(R.id.screenshot2CardView)!!.y, 1f)
        edit.viewModel.setScroll(Scroll.Match(0, 100))
        edit.requireView().findViewById<View>(R.id.actionButton)!!.performClick()
        idleUntil { stitching.viewModel.screenshots.value!![1].scroll == Scroll.Match(0, 100) }
        assertEquals(R.id.manual_stitching, nav.currentDestination?.id)
        assertEquals(300, saveAndReadPicture(stitching).height)
    }

    @Test
    fun anImageOfAnotherSizeIsNotAdded() {
        val fragment = stitching()
        fragment.onActivityResult(4569, Activity.RESULT_OK, Intent().setData(image("c.png", blocks(100, 200, 2))))
        idleUntil { true }
        assertEquals(2, fragment.viewModel.screenshots.value!!.size)
    }

    @Test
    fun theListStillTakesImagesAfterTheScreenWasAwayAWhile() {
        val fragment = stitching()
        val nav = fragment.nav
        nav.navigate(R.id.gallery)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        nav.popBackStack()
        idleUntil { fragment.view != null }
        fragment.onActivityResult(4569, Activity.RESULT_OK, Intent().setData(image("c.png", tall.rows(100, 200))))
        idleUntil { fragment.viewModel.screenshots.value!!.size == 3 }
    }

    @Test
    fun imagesSharedToTheAppAreAddedOnceAcrossARotation() {
        val shared = arrayListOf(image("a.png", tall.rows(0, 200)), image("b.png", tall.rows(70, 200)))
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, shared)).setup()
        idleUntil { true }
        controller.recreate()
        idleUntil { true }
        val nav = controller.get().navController
        val fragment = controller.get().supportFragmentManager.fragments.first().childFragmentManager.fragments.last() as DallaDexFragment
        idleUntil { fragment.viewModel.hasMatchedScroll.value == true }
        assertEquals(2, fragment.viewModel.screenshots.value!!.size)
        nav.popBackStack()
        assertEquals(R.id.gallery, nav.currentDestination?.id)
    }

    @Test
    fun aCroppedImageFillsItsView() {
        val view = CroppingRatioImageView(started.app, null)
        view.setImageBitmap(tall)
        // The middle half across, the lower half down.
        view.setCropping(RectF(0.25f, 0.5f, 0.75f, 1f))
        view.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val scale = FloatArray(9).also { view.imageMatrix.getValues(it) }[Matrix.MSCALE_X]
        assertEquals(60f, scale * view.drawable.intrinsicWidth / 2, 0.01f)
    }
}
