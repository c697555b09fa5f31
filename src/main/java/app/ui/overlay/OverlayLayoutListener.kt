package app.ui.overlay

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.R
import s.b.k.t_2

/**
 * Runs once on the first layout, when measured heights are known, to place the tutorial views in
 * their start positions.
 */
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
        // Removed first so later layout passes do not reset translations that animations have
        // changed.
        v.removeOnLayoutChangeListener(this)
        // Start with the gradient and the lock hole moved down out of view
        overlay.background.findViewById<ImageView>(R.id.gradient).translationY = overlay.background.findViewById<ImageView>(R.id.gradient).measuredHeight.toFloat()
        overlay.lockHole.findViewById<AppCompatImageView>(R.id.icon).translationY = 2f * overlay.background.findViewById<ImageView>(R.id.gradient).measuredHeight
        overlay.lockHole.findViewById<AppCompatImageView>(R.id.circle).translationY = 2f * overlay.background.findViewById<ImageView>(R.id.gradient).measuredHeight
        // The lock hole position is read after the translations above are set.
        overlay.gestureHandler.lockHoleX = t_2.m(overlay.lockHole.findViewById<AppCompatImageView>(R.id.icon))
        overlay.gestureHandler.lockHoleY = t_2.n(overlay.lockHole.findViewById<AppCompatImageView>(R.id.icon))
    }
}
