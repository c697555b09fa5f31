package app.shared.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager

// The start and end positions are accepted but not kept; the animator supplies each position.
class WindowPositionUpdateListener(
    private val windowManager: WindowManager,
    private val layoutParams: WindowManager.LayoutParams,
    private val view: View,
    startPosition: Position,
    endPosition: Position
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator is expected to produce Position values, for example through PositionEvaluator,
     * or the cast throws.
     */
    override fun onAnimationUpdate(updatedAnimation: ValueAnimator) {
        val position = updatedAnimation.animatedValue as Position

        layoutParams.x = position.x
        layoutParams.y = position.y
        // Each frame writes x and y into the shared layoutParams and moves the attached view to
        // the new position.
        windowManager.updateViewLayout(view, layoutParams)
    }

}
