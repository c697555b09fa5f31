package app.dalladex

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.room.Room
import app.DefaultFactory
import app.R
import app.StateViewModel
import app.cache.file.FileCache
import app.cache.file.stitch.StitcherImpl
import app.capture.orchestration.DallaDexOrchestrator
import app.common.extensions.loadBitmap
import app.data.repository.ChunkRepositoryImpl
import app.data.repository.StitchedScreenshotRepositoryImpl
import app.di.backend.ChunkStitcherImpl
import app.di.engine.RenderScriptScrollDetector
import app.di.engine.blocks
import app.di.engine.rows
import app.di.helper.AppFolders
import app.domain.usecase.CreateEmptyStitchedScreenshotsUseCase
import app.domain.usecase.FillStitchedScreenshotsUseCase
import app.presentation.upload.ViewModelFragment
import app.stitch.edit.EditSingleStitchViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.seldazo.stitchandshare.data.dataSource.database.Database
import com.seldazo.stitchandshare.data.implementation.BitmapPool
import com.seldazo.stitchandshare.data.implementation.FirebaseAnalyticsTracker
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Scroll
import com.seldazo.stitchandshare.presentation.feature.dallaDex.DallaDexFragment
import com.seldazo.stitchandshare.presentation.feature.editSingleStitch.EditSingleStitchFragment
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

/** Stands in for the app's graph: gives each screen its view model factory and analytics. */
class ScreensTestApp : Application(), HasAndroidInjector {
    var inject: (Any) -> Unit = {}
    override fun androidInjector() = AndroidInjector<Any> { inject(it) }
}

class HostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Stitch_DayNight)
        super.onCreate(savedInstanceState)
    }
}

/** Records where a screen navigates instead of changing screens. */
class RecordingNavController(context: Context) : NavController(context) {
    val actions = mutableListOf<Pair<Int, Bundle?>>()
    override fun navigate(resId: Int, args: Bundle?) { actions += resId to args }
    override fun navigate(directions: NavDirections) { actions += directions.actionId to directions.arguments }
    override fun popBackStack(): Boolean { actions += -1 to null; return true }
}

fun factoryOf(vararg models: ViewModel) = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = models.first { modelClass.isInstance(it) } as T
}

fun idleUntil(done: () -> Boolean) {
    repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    throw AssertionError("timed out")
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManualStitchingTest {
    private val app = RuntimeEnvironment.getApplication() as ScreensTestApp
    private val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()
    private val folders = AppFolders(app)
    private val analytics = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app))
    private val repository = StitchedScreenshotRepositoryImpl(db.stitchedScreenshotDao(), db.chunkDao(), db.chunkStitcherResultDao())
    private val orchestrator = DallaDexOrchestrator(app, RenderScriptScrollDetector(app), BitmapPool(), FileCache(app, folders))
    private val viewModel = DallaDexViewModel(orchestrator, CreateEmptyStitchedScreenshotsUseCase(repository),
        FillStitchedScreenshotsUseCase(StitcherImpl(app, folders), ChunkRepositoryImpl(db.chunkDao()), repository), analytics)
    private val state = DefaultFactory.INSTANCE.get() as StateViewModel
    private val nav = RecordingNavController(app)
    private val tall = blocks(120, 300, 1)
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    init {
        val factory = factoryOf(viewModel, state, EditSingleStitchViewModel(app, analytics))
        app.inject = { (it as ViewModelFragment).also { f -> f.viewModelFactory = factory; f.analytics = analytics } }
    }

    private fun image(name: String, bitmap: Bitmap): Uri =
        Uri.fromFile(File(app.cacheDir, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } })

    private fun <F : Fragment> show(fragment: F, args: Bundle): F {
        fragment.arguments = args
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment
    }

    /** Opens manual stitching with two frames of the tall picture, 70 rows apart, and waits for their overlap. */
    private fun stitching(): DallaDexFragment {
        val first = image("a.png", tall.rows(0, 200))
        val second = image("b.png", tall.rows(70, 200))
        // Equal dates (none) come out newest first, i.e. reversed.
        val fragment = show(DallaDexFragment(), bundleOf("uris" to arrayOf(second, first)))
        idleUntil { viewModel.hasMatchedScroll.value == true }
        return fragment
    }

    private fun Bitmap.allPixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.toList()

    private fun saveAndReadPicture(fragment: DallaDexFragment): Bitmap = runBlocking {
        fragment.requireView().findViewById<View>(R.id.actionButton)!!.performClick()
        idleUntil { nav.actions.any { it.first == R.id.go_to_stitched_screenshot } && viewModel.isLoading.value == false }
        val screenshot = repository.observeScreenshot(repository.observeScreenshots().first().single().reference).first()!!
        ChunkStitcherImpl(app, folders).mergeChunks(screenshot.screenshotChunks.map { File(it.path!!) },
            screenshot.plane!!, ChunkStitcherOptions(removeWatermark = true)).loadBitmap(null)
    }

    @Test
    fun twoOverlappingImagesSaveOneScreenshotWhoseChunksRebuildThePicture() {
        val fragment = stitching()
        assertEquals(Scroll.Match(0, 70), viewModel.screenshots.value!![1].scroll)
        assertEquals(tall.rows(0, 270).allPixels(), saveAndReadPicture(fragment).allPixels())
    }

    @Test
    fun theSingleStitchEditChangesTheOverlapTheSaveUses() {
        val stitching = stitching()
        val pair = viewModel.screenshots.value!!
        val edit = show(EditSingleStitchFragment(), EditSingleStitch(1, pair[0].uri, pair[1].uri, pair[1].calculatedScroll, null).arguments)
        edit.viewModel.setScroll(Scroll.Match(0, 100))
        edit.requireView().findViewById<View>(R.id.actionButton)!!.performClick()
        idleUntil { viewModel.screenshots.value!![1].scroll == Scroll.Match(0, 100) }
        assertEquals(-1, nav.actions.last().first)
        assertEquals(300, saveAndReadPicture(stitching).height)
    }

    @Test
    fun anImageOfAnotherSizeIsNotAdded() {
        val fragment = stitching()
        fragment.onActivityResult(4569, Activity.RESULT_OK, Intent().setData(image("c.png", blocks(100, 200, 2))))
        idleUntil { true }
        assertEquals(2, viewModel.screenshots.value!!.size)
    }
}
