/*
 * Declares a frame-stitching engine: starting, setting a first frame, adding frames, setting the
 * mode and target count, resetting, status properties, and scroll detection between bitmaps on an
 * optional plane.
 */
package app.stitch

import android.graphics.Bitmap
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.Scroll

interface StitchEngine {
    fun start()

    fun setFirstFrame(bitmap: Bitmap)

    fun addFrame(bitmap: Bitmap)

    fun setMode(mode: StitchMode)

    fun setTargetCount(count: Int)

    fun reset()

    val isFinished: Boolean

    val progress: Int

    fun detectScroll(
        newActivity: Bitmap,
        newApp: Bitmap,
        plane: Plane?
    ): Scroll

    val isStitching: Boolean
}
