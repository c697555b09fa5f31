/*
 * Waits for the first layout in which screenshot1 has a non-zero size, then removes itself. It
 * sets the touch listener's drag bounds from screenshot2's laid-out edges on the drag axis. If a
 * calculated match exists, it places screenshot2 there.
 */
package app.stitch.edit

import android.view.View
import android.view.ViewTreeObserver
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.Scroll

class ScreenshotLayoutListener(
  private val screenshot1: View,
  private val touchListener: ScrollTouchListener,
  private val screenshot2: View,
  private val calculatedScroll: Scroll?
) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    if (screenshot1.measuredWidth <= 0 || screenshot1.measuredHeight <= 0) return

    screenshot1.viewTreeObserver.removeOnGlobalLayoutListener(this)
    val horizontal = touchListener.plane == Plane.HORIZONTAL
    touchListener.minY = (if (horizontal) screenshot2.left else screenshot2.top).toFloat()
    touchListener.maxY = (if (horizontal) screenshot2.right else screenshot2.bottom).toFloat()
    (calculatedScroll as? Scroll.Match)?.let {
      touchListener.positionScreenshot(it)
    }
  }
}
