package com.seldazo.stitchandshare.presentation.service.drawOnTopCheckService

import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.presentation.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The overlay-permission watch that the gallery starts before it opens the system setting. */
@RunWith(RobolectricTestRunner::class)
class DrawOnTopCheckServiceTest {
    @get:Rule
    val started = StartedApp()

    @Test
    fun reopensTheAppOnceWhenTheOverlayPermissionIsGranted() {
        val app = started.app
        val service = Robolectric.buildService(DrawOnTopCheckService::class.java).create().get()
        val opened = { generateSequence { shadowOf(app).nextStartedActivity }.toList() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, opened().size)

        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf(MainActivity::class.java.name), opened().map { it.component?.className })
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(1, FirebaseAnalytics.getInstance(app).events.count { it.first == "permission_draw_on_top_granted" })
    }
}
