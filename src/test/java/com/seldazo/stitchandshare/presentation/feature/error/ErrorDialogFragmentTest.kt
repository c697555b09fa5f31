package com.seldazo.stitchandshare.presentation.feature.error

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.R
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.presentation.MainActivity
import com.seldazo.stitchandshare.presentation.service.captureService.CaptureService
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** The error dialog as CaptureService's deep link opens it: a destination of MainActivity's navigation graph. */
@RunWith(RobolectricTestRunner::class)
class ErrorDialogFragmentTest {
    @get:Rule
    val started = StartedApp()

    @Test
    fun tryAgainAsksForConsentThenStartsTheCapture() {
        val app = started.app
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.first() as NavHostFragment
        host.navController.navigate(R.id.error)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.fragments.filterIsInstance<ErrorDialogFragment>().single()

        fragment.requireView().findViewById<View>(R.id.buttonTryAgain)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val consent = (app.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent()
        assertEquals(consent.component, request.intent.component)

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent("consent"))
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertTrue(started.any { it.action == "execute_service" && it.component?.className == CaptureService::class.java.name })
        assertTrue(activity.isFinishing)
    }
}
