/*
 * Callbacks for either a captured bitmap with its index, or a failure.
 */
package app.capture.listener

import android.graphics.Bitmap

interface ScreenshotListener {
    fun onScreenshotCaptured(
        bitmap: Bitmap,
        index: Int,
    )

    fun onScreenshotFailed()
}
