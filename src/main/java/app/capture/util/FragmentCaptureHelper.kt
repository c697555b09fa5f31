/*
 * Connects the screen-capture permission flow to a Fragment, which launches the consent screen and
 * provides a lazily resolved context.
 */
package app.capture.util

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.stitch.AnalyticsTracker

class FragmentCaptureHelper constructor(
    private val fragment: Fragment,
    private val analytics: AnalyticsTracker
) : CapturePermissionHelper() {
    /**
     * Resolved on first use, because requireContext throws until the fragment is attached.
     */
    private val contextLazy: Context by lazy { fragment.requireContext() }

    override fun getAnalytics() = analytics

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }

    override fun getContext() = contextLazy
}
