package app.presentation.upload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.mobile.common.core.event.trigger
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.presentation.MainActivity
import com.seldazo.stitchandshare.presentation.feature.gallery.GalleryFragment
import com.seldazo.stitchandshare.presentation.service.captureService.CaptureService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The capture permission flow from the gallery: the capture check asks for consent, and a consent starts the capture service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureFragmentTest {
    @get:Rule
    val started = StartedApp()

    @Test
    fun theCaptureCheckAsksForConsentAndAConsentStartsTheService() {
        val app = started.app
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val gallery = (activity.supportFragmentManager.fragments.first() as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as GalleryFragment
        gallery.viewModel.checkCaptureEvent.trigger()
        shadowOf(Looper.getMainLooper()).idle()

        val request = shadowOf(activity).nextStartedActivityForResult
        val consent = (app.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent()
        assertEquals(consent.component, request.intent.component)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent("consent"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == CaptureService::class.java.name })
    }
}
