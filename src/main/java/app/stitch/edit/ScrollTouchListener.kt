/*
 * Lets the user drag the second screenshot along one axis over the first, and reports the
 * resulting offset in image pixels. screenshot1, screenshot2, plane and the minY/maxY bounds must
 * be set before touches arrive. On down, it records where the view and the finger start. Each move
 * shifts the view by the finger's travel, clamped to the bounds. Up or cancel converts the view's
 * offset from screenshot1's start back to image pixels and passes it to onScrollSelected.
 */
package app.stitch.edit

import android.util.Size
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.Scroll
import kotlin.math.max
import kotlin.math.min

class ScrollTouchListener(
  private val imageSize: Size,
  private val onScrollSelected: (Scroll.Match) -> Unit
) : View.OnTouchListener {

  private var startScreenshotY: Float = 0f
  private var touchStartY: Float = 0f

  lateinit var screenshot1: View
  lateinit var screenshot2: View
  var plane: Plane = Plane.VERTICAL

  var minY: Float = -1f
  var maxY: Float = -1f

  /**
   * Converts view pixels to image pixels along the axis across the drag. For example, with a
   * measuredWidth of 540 and an image width of 1080, the scale is 0.5.
   */
  private fun computeScale(): Float {
    return when (plane) {
      Plane.HORIZONTAL -> screenshot1.measuredHeight.toFloat() / imageSize.height
      else -> screenshot1.measuredWidth.toFloat() / imageSize.width
    }
  }

  // The drag axis: y when the images overlap top to bottom, x when they overlap side by side
  private var View.position: Float
    get() = if (plane == Plane.HORIZONTAL) x else y
    set(value) { if (plane == Plane.HORIZONTAL) x = value else y = value }

  private val View.start: Int get() = if (plane == Plane.HORIZONTAL) left else top

  private fun MotionEvent.position(): Float =
    if (plane == Plane.HORIZONTAL) getX(actionIndex) else getY(actionIndex)

  fun positionScreenshot(scroll: Scroll.Match) {
    val offset = if (plane == Plane.HORIZONTAL) scroll.horizontal else scroll.vertical
    // With vertical 400, scale 0.5 and screenshot1.top 100, screenshot2 is placed at 300.
    screenshot2.position = offset.toFloat() * computeScale() + screenshot1.start
  }

  override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
          ACTION_DOWN -> {
            startScreenshotY = screenshot2.position
            touchStartY = event.position()
          }
          ACTION_MOVE -> {
            val deltaY = event.position() - touchStartY

            // Clamping uses the view position at touch-down plus the total finger travel, so the
            // result does not drift across many moves.
            val constrainedY = (min(maxY,
                max(minY, startScreenshotY + deltaY)))
            screenshot2.position = constrainedY
          }
          ACTION_CANCEL, ACTION_UP -> {
            val yFacY = screenshot2.position - screenshot1.start
            // This reverses positionScreenshot: (300 - 100) / 0.5 gives 400. toInt truncates any
            // fraction.
            val offset = (yFacY / computeScale()).toInt()
            onScrollSelected(if (plane == Plane.HORIZONTAL) Scroll.Match(offset, 0) else Scroll.Match(0, offset))
          }
        }
        // Returning true for ACTION_DOWN is what makes the view keep delivering the rest of the
        // gesture.
        return true
  }
}
