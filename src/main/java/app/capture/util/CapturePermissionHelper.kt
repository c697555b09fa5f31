/*
 * Requests screen-capture permission and hands the granted result to CaptureService.
 * requestCapturePermission opens the system consent screen with request code 4365. The host must
 * then pass its activity result to handleCaptureResult, which returns null for any other code,
 * true on grant and false on denial. On grant it starts and binds the service. If a binder is
 * already held, the result is dispatched at once and the service unbound. Otherwise the result
 * waits in captureIntent until CaptureServiceConnection.onServiceConnected dispatches it. The
 * shared bound flag keeps the helper from binding twice or unbinding twice.
 */
package app.capture.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjectionManager
import android.os.IBinder
import app.stitch.AnalyticsTracker
import com.seldazo.stitchandshare.presentation.service.captureService.CaptureService

abstract class CapturePermissionHelper {

    abstract fun getAnalytics(): AnalyticsTracker

    abstract fun startActivityForResult(intent: Intent, requestCode: Int)

    abstract fun getContext(): Context

    // 4365 is the request code used for the screen capture permission request
    fun handleCaptureResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean? {
        if (requestCode == 4365) {
            return if (resultCode == Activity.RESULT_OK && data != null) {
                getAnalytics().logBundleEvent("permission_capture_granted")
                val context = getContext()
                // The service is started before it is bound, so it stays a started service after
                // the unbind that follows dispatch.
                if (!bound) {
                    val intent = Intent(context, CaptureService::class.java)
                    context.startService(intent)
                    context.bindService(intent, connection, Context.BIND_ABOVE_CLIENT)
                    bound = true
                }
                // A binder kept from an earlier connection gets the result straight away. With no
                // binder yet, bindService connects asynchronously, so the result is parked for
                // onServiceConnected.
                if (captureBinder != null) {
                    captureBinder?.captureDispatcher(data)
                    if (bound) {
                        getContext().unbindService(connection)
                        bound = false
                    }
                } else {
                    captureIntent = data
                }
                true
            } else {
                getAnalytics().logBundleEvent("permission_capture_denied")
                false
            }
        }
        return null
    }

    fun requestCapturePermission() {
        getAnalytics().logBundleEvent("permission_capture_requested")
        val mediaProjectionManager = getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val request = mediaProjectionManager.createScreenCaptureIntent()
        startActivityForResult(request, 4365)
    }

    private var captureBinder: CaptureService.CaptureBinder? = null
    // Permission result kept until the capture service is connected
    private var captureIntent: Intent? = null
    private var bound: Boolean = false
    private val connection = CaptureServiceConnection()

    inner class CaptureServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            captureBinder = binder as CaptureService.CaptureBinder?
            captureIntent?.let {
                captureBinder?.captureDispatcher(it)
                if (bound) {
                    getContext().unbindService(connection)
                    bound = false
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Clearing the binder makes the next grant wait for a fresh connection instead of
            // dispatching to a lost one.
            captureBinder = null
            bound = false
        }
    }
}
