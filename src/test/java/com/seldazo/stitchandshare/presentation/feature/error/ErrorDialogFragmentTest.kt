package com.seldazo.stitchandshare.presentation.feature.error

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.seldazo.stitchandshare.data.implementation.FirebaseAnalyticsTracker
import com.seldazo.stitchandshare.presentation.service.captureService.CaptureService
import com.seldazo.stitchandshare.presentation.service.captureService.CaptureServiceTest
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CaptureServiceTest.TestApp::class)
class ErrorDialogFragmentTest {
    @Test
    fun tryAgainAsksForConsentThenStartsTheCapture() {
        val app = RuntimeEnvironment.getApplication() as CaptureServiceTest.TestApp
        app.inject = { (it as ErrorDialogFragment).analytics = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app)) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Stitch_DayNight)
        val fragment = ErrorDialogFragment().apply { show(activity.supportFragmentManager, "error") }
        shadowOf(Looper.getMainLooper()).idle()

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
