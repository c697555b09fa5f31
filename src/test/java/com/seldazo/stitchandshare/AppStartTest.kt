package com.seldazo.stitchandshare

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.seldazo.stitchandshare.presentation.MainActivity
import com.seldazo.stitchandshare.presentation.feature.dallaDex.DallaDexFragment
import com.seldazo.stitchandshare.presentation.feature.gallery.GalleryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app as the manifest starts it: App builds the graph, MainActivity hosts the navigation graph. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val started = StartedApp()
    private val app = RuntimeEnvironment.getApplication()

    private fun start(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun MainActivity.shownFragment() =
        (supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun theAppStartsOnTheGallery() {
        assertTrue(app is App)
        assertTrue(start(Intent(app, MainActivity::class.java)).shownFragment() is GalleryFragment)
    }

    @Test
    fun aShareOfTwoImagesOpensManualStitchingWithBoth() {
        val uris = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            val bitmap = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            Uri.fromFile(File(app.cacheDir, "$i.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } })
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, MainActivity::class.java)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        val fragment = start(intent).shownFragment() as DallaDexFragment
        repeat(300) { if (fragment.viewModel.screenshots.value?.size == 2) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(2, fragment.viewModel.screenshots.value?.size)
    }
}
