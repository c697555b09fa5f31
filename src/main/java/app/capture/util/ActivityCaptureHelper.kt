/*
 * Connects the screen-capture permission flow in CapturePermissionHelper to an Activity. The
 * activity launches the consent screen, and the service is started and bound through its
 * application context.
 */
package app.capture.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.stitch.AnalyticsTracker

class ActivityCaptureHelper constructor(
    private val activity: Activity,
    private val analytics: AnalyticsTracker
) : CapturePermissionHelper() {
    override fun getAnalytics() = analytics

    override fun getContext(): Context = activity.applicationContext

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
