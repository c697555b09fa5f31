/*
 * Turns a granted screen capture result into starting CaptureService and closing the app's task.
 * The helper is created in onAttach and read in onActivityResult, so results are handled only
 * while the fragment is attached.
 */
package app.presentation.upload

import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import androidx.core.app.ActivityCompat
import app.capture.util.FragmentCaptureHelper
import com.seldazo.stitchandshare.presentation.feature.error.ErrorDialogFragment
import com.seldazo.stitchandshare.presentation.service.captureService.CaptureService

/**
 * Fragment that starts the CaptureService once screen capture is granted.
 */
abstract class CaptureDialogFragment : NavFragment() {

    protected lateinit var captureServiceConnection: FragmentCaptureHelper

    @CallSuper
    override fun onStart() {
        super.onStart()
    }

    override fun onStartViews() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created after super.onAttach, where the Dagger base injects analytics.
        captureServiceConnection = FragmentCaptureHelper(this, analytics)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null answer does nothing. False leaves onActivityResult through the inline also. True
        // starts the service and then finishes every activity with the same affinity.
        captureServiceConnection.handleCaptureResult(requestCode, resultCode, data)?.also {
            val fragment = this as ErrorDialogFragment
            if (!it) {
                return
            }
            CaptureService.startService(fragment.requireContext())
            fragment.activity?.let { activity -> ActivityCompat.finishAffinity(activity) }
        }
    }
}
