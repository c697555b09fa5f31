/*
 * Declares the lifecycle callbacks start, stop, pause, resume and new intent, plus a
 * screenshot-listener state change.
 */
package app.stitch

import android.content.Intent
import app.capture.listener.ScreenshotListener

interface ServiceCallbacks {
    fun onStateChanged(listener: ScreenshotListener)
    fun onStart()
    fun onStop()
    fun onPause()
    fun onResume()
    fun onNewIntent(intent: Intent)
}
