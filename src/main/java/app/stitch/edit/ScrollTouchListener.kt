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

  /**
   * -1 marks bounds not yet set by the layout listener.
   */
  var minY: Float = -1f
  var maxY: Float = -1f

  /**
   * Maps image pixels to view pixels by width; for a 1080 px image shown 540 px wide the scale is
   * 0.5.
   */
  private fun computeScale(): Float {
    return when (plane) {
      Plane.VERTICAL -> TODO()
      else -> screenshot1.measuredWidth.toFloat() / imageSize.width
    }
  }

  fun positionScreenshot(scroll: Scroll.Match) {
    // Image offset becomes a view offset from screenshot1's top; 800 at scale 0.5 puts screenshot2
    // 400 px below it.
    val screenshotY = scroll.vertical.toFloat() * computeScale()
    screenshot2.y = screenshotY + screenshot1.top
  }

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    return when (plane) {
      Plane.VERTICAL -> TODO()
      else -> {
        when (event.actionMasked) {
          ACTION_DOWN -> {
            // The drag is measured from where the touch and screenshot2 started, not summed step
            // by step.
            startScreenshotY = screenshot2.y
            touchStartY = event.getY(event.actionIndex)
          }
          ACTION_MOVE -> {
            val deltaY = event.getY(event.actionIndex) - touchStartY

            // Keeps screenshot2 between the bounds captured at layout.
            val constrainedY = (min(maxY,
                max(minY, startScreenshotY + deltaY)))
            screenshot2.y = constrainedY
          }
          ACTION_CANCEL, ACTION_UP -> {
            // Reverses positionScreenshot: 400 px below screenshot1 at scale 0.5 gives a scroll of
            // 800, truncated toward zero.
            val yFacY = screenshot2.y - screenshot1.top
            val scroll = Scroll.Match(0, (yFacY / computeScale()).toInt())
            onScrollSelected(scroll)
          }
        }
        // Every event is consumed so this listener keeps getting the rest of the gesture.
        true
      }
    }
  }
}
