/*
 * Waits in the background for the overlay check to pass, then reopens MainActivity. On creation
 * the service starts a main-dispatcher coroutine that asks the injected guard every 100 ms, for up
 * to 15 seconds. When the check passes, it logs an analytics event first; when time runs out, it
 * skips the event. In both cases it launches the activity and stops itself. Destroying the service
 * cancels the scope, which ends any poll still running. Binding returns null.
 */
package com.seldazo.stitchandshare.presentation.service.drawOnTopCheckService

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import app.stitch.AnalyticsTracker
import app.repository.ShareGuard
import com.seldazo.stitchandshare.presentation.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dagger.android.DaggerService
import timber.log.Timber

class DrawOnTopCheckService : DaggerService() {
    @Inject
    lateinit var supportedAppRepository: ShareGuard

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Polls the overlay permission until it is granted or the timeout passes.
    private suspend fun checkForPermission() {
        val startMillis = System.currentTimeMillis()
        val timeout = 15000
        // Started at time t, the loop runs until t + 15000 ms, which allows about 150 checks with
        // the 100 ms delay.
        val maxMillis = startMillis + timeout

        while (maxMillis > System.currentTimeMillis()) {
            Timber.d("check hasDrawOverlayPermission")
            val granted = supportedAppRepository.isEnabled()

            if (granted) {
                analyticsTracker.logBundleEvent("permission_draw_on_top_granted", Bundle())
                launchMainActivity()
                this.stopSelf()
                return
            } else {
                delay(100L)
            }
        }

        // The timeout path still reopens the app, but logs no granted event.
        launchMainActivity()
        this.stopSelf()
    }

    private fun launchMainActivity() {
        val intent = Intent(this, MainActivity::class.java)

        // NEW_TASK is required because a service has no activity task of its own to start into.
        intent.setFlags(intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
        startActivity(intent)
    }

    override fun onCreate() {
        super.onCreate()

        scope.launch {
            checkForPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        scope.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
