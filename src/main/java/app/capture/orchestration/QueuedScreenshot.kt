package app.capture.orchestration

import android.graphics.Bitmap

/**
 * Simple data class to hold queued image references
 */
internal data class QueuedScreenshot(
    var bitmap: Bitmap?,
    var hasBeenTouched: Boolean = false,
    var hasBeenCounted: Boolean = false
)
