/*
 * Does one-time setup once the tutorial overlay's background has been measured. It offsets the
 * gradient and lock hole views by the gradient's measured height and gives the gesture handler the
 * lock icon's screen centre.
 */
package app.ui.overlay

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.R

class OverlayLayoutListener(
    private val overlay: TutorialOverlay
): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this run on the first layout only. Measured heights are zero
        // before layout, so the offsets below have to wait for this callback.
        v.removeOnLayoutChangeListener(this)
        // Start with the gradient and the lock hole moved down out of view
        overlay.background.findViewById<ImageView>(R.id.gradient)!!.translationY = overlay.background.findViewById<ImageView>(R.id.gradient)!!.measuredHeight.toFloat()
        overlay.lockHole.findViewById<AppCompatImageView>(R.id.icon)!!.translationY = 2f * overlay.background.findViewById<ImageView>(R.id.gradient)!!.measuredHeight
        overlay.lockHole.findViewById<AppCompatImageView>(R.id.circle)!!.translationY = 2f * overlay.background.findViewById<ImageView>(R.id.gradient)!!.measuredHeight
        // lockX and lockY are the icon's screen position plus half its size. For example, left 500
        // and width 198 give 599.
        overlay.gestureHandler.lockX = centre(0, overlay.lockHole.findViewById<AppCompatImageView>(R.id.icon)!!)
        overlay.gestureHandler.lockY = centre(1, overlay.lockHole.findViewById<AppCompatImageView>(R.id.icon)!!)
    }

    /** The view's centre on screen along x (0) or y (1). */
    private fun centre(axis: Int, view: View): Int =
        IntArray(2).also { view.getLocationOnScreen(it) }[axis] + (if (axis == 0) view.width else view.height) / 2
}
