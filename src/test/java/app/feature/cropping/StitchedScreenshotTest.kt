package app.feature.cropping

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.room.Room
import app.cache.file.stitch.StitcherImpl
import app.dalladex.HostActivity
import app.dalladex.RecordingNavController
import app.dalladex.ScreensTestApp
import app.dalladex.factoryOf
import app.dalladex.idleUntil
import app.data.repository.ChunkRepositoryImpl
import app.data.repository.StitchedScreenshotRepositoryImpl
import app.di.engine.blocks
import app.di.helper.AppFolders
import app.domain.usecase.AccountUseCase
import app.domain.usecase.ContextHolder
import app.domain.usecase.FillStitchedScreenshotsUseCase
import app.R
import app.domain.usecase.GetCreditsRequiredUseCase
import app.domain.usecase.GetDefaultExpiryDateUseCase
import app.domain.usecase.ScreenshotRepositoryConsumer
import app.domain.usecase.ScreenshotRepositoryWrapper
import app.domain.usecase.ScreenshotSizer
import app.domain.usecase.StitchedScreenshotUseCase
import app.domain.usecase.TagRepositoryHolder
import app.domain.usecase.TagUseCase
import app.presentation.upload.ViewModelFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.seldazo.stitchandshare.data.dataSource.database.Database
import com.seldazo.stitchandshare.data.implementation.FirebaseAnalyticsTracker
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.ScreenshotCollection
import com.seldazo.stitchandshare.domain.entity.Scroll
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.presentation.feature.stitchedScreenshot.StitchedScreenshotFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.lang.reflect.Proxy

/** The account, tag and credit services (outside this screen): no account, no tag, nothing to price. */
inline fun <reified T> offline(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
    if (Flow::class.java.isAssignableFrom(method.returnType)) emptyFlow<Any>() else error("offline: ${method.name}")
} as T

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StitchedScreenshotTest {
    private val app = RuntimeEnvironment.getApplication() as ScreensTestApp
    private val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()
    private val folders = AppFolders(app)
    private val analytics = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app))
    private val repository = StitchedScreenshotRepositoryImpl(db.stitchedScreenshotDao(), db.chunkDao(), db.chunkStitcherResultDao())
    private val viewModel = CroppingViewModel(AccountUseCase(offline()), TagRepositoryHolder(offline()),
        ScreenshotRepositoryWrapper(repository), ContextHolder(app), ScreenshotSizer(app),
        ScreenshotRepositoryConsumer(repository), TagUseCase(offline())).apply {
        getStitchedScreenshot = StitchedScreenshotUseCase(repository)
        getExpiryIntention = GetDefaultExpiryDateUseCase(offline(), offline())
        getCreditsRequiredUseCase = GetCreditsRequiredUseCase(offline())
        analytics = this@StitchedScreenshotTest.analytics
    }
    private val nav = RecordingNavController(app)

    /** One stitched screenshot made of one 120x200 image, split into chunk files. */
    private fun screenshot(): StitchedScreenshotLookup = runBlocking {
        val image = File(app.cacheDir, "a.png").apply { outputStream().use { blocks(120, 200, 1).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val id = repository.countScreenshots()
        StitcherImpl(app, folders).let { stitcher ->
            FillStitchedScreenshotsUseCase(stitcher, ChunkRepositoryImpl(db.chunkDao()), repository)
                .fill(id, ScreenshotCollection(listOf(Uri.fromFile(image)), listOf(Scroll.Match(0, 200))), 0)
        }
        repository.observeScreenshots().first().single().reference
    }

    private fun open(lookup: StitchedScreenshotLookup): StitchedScreenshotFragment {
        val factory = factoryOf(viewModel)
        app.inject = { (it as ViewModelFragment).also { f -> f.viewModelFactory = factory; f.analytics = analytics } }
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = StitchedScreenshotFragment().apply { arguments = bundleOf("stitchedScreenshotLookup" to lookup) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        idleUntil { viewModel.viewState.value == CroppingMode.VIEW }
        return fragment
    }

    @Test
    fun cropModeStoresTheCroppingAndDeleteRemovesTheRowAndItsFiles() = runBlocking {
        val lookup = screenshot()
        val fragment = open(lookup)
        val chunks = repository.observeScreenshot(lookup).first()!!.screenshotChunks.map { File(it.path!!) }
        assertTrue(chunks.all { it.exists() })

        viewModel.setCroppingMode(true)
        idleUntil { viewModel.viewState.value == CroppingMode.CROPPING }
        CroppingChangeHandler(fragment)(Cropping(1, 2, 3, 4))
        idleUntil { viewModel.stitchedScreenshot.value?.cropping == Cropping(1, 2, 3, 4) }
        assertEquals(Cropping(1, 2, 3, 4), repository.observeScreenshot(lookup).first()!!.cropping)

        DeleteScreenshotListener(fragment).onClick(null, DialogInterface.BUTTON_POSITIVE)
        idleUntil { runBlocking { repository.observeScreenshots().first().isEmpty() } }
        assertEquals(-1, nav.actions.last().first)
        assertFalse(chunks.any { it.exists() })
    }
}
