package app.ui.overlay

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import com.seldazo.stitchandshare.domain.entity.Coordinate
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Hosts the tutorial windows; the same instance must not be dismissed twice, since removeView on a
 * removed view throws.
 */
class TutorialOverlay(context: Context): BaseOverlay(context) {
    interface TutorialCallbacks {
        fun onStarted()
        fun onFinished()
        fun onReset()
        fun onDragStarted()
        fun onPreviewRemoved()
    }

    enum class TutorialState {
        IDLE, STARTED
    }

    internal lateinit var background: ConstraintLayout
    internal lateinit var lockHole: ConstraintLayout
    private lateinit var systemUiWarning: ConstraintLayout
    private lateinit var floatingActionButton: ExtendedFloatingActionButton
    private var previewLayout: FrameLayout? = null
    lateinit var markerLayout: FrameLayout
    private var dismissed: Boolean = false
    private var state: TutorialState = TutorialState.IDLE
    /**
     * Gesture callbacks touch background and lockHole, so they may only fire after those views are
     * created.
     */
    internal val gestureHandler = GestureHandler(context, object : GestureHandler.Callbacks {
        override fun onDragStarted() {
            listener?.onDragStarted()
        }
        override fun onLayout() {
            // Slides the gradient down by its own height and the lock icons by twice that, hiding
            // them below view.
            background.findViewById<ImageView>(R.id.gradient).animateTranslationY(background.findViewById<ImageView>(R.id.gradient).measuredHeight.toFloat())
            lockHole.findViewById<AppCompatImageView>(R.id.icon).animateTranslationY(2f * background.findViewById<ImageView>(R.id.gradient).measuredHeight)
            lockHole.findViewById<AppCompatImageView>(R.id.circle).animateTranslationY(2f * background.findViewById<ImageView>(R.id.gradient).measuredHeight)
        }
        override fun onTap() {
            // A tap starts the tutorial when idle and finishes it once started.
            when (state) {
                TutorialState.IDLE -> listener?.onStarted()
                TutorialState.STARTED -> listener?.onFinished()
            }
        }
        override fun onFadeOut() {
            background.findViewById<ImageView>(R.id.gradient).animateTranslationY(0f)
            lockHole.findViewById<AppCompatImageView>(R.id.icon).animateTranslationY(0f)
            lockHole.findViewById<AppCompatImageView>(R.id.circle).animateTranslationY(0f)
        }
        override fun onDragEnded() {}
        override fun onPreviewDismissed() {
            // Clears the reference after removal so dismiss does not remove the preview window a
            // second time.
            previewLayout?.let { windowManager.removeView(it) }
            previewLayout = null
            listener?.onPreviewRemoved()
        }
        override fun onReset() {
            listener?.onReset()
        }
    })

    var listener: TutorialCallbacks? = null

    /**
     * Animates over 150 ms; a new call does not cancel an animation already running on the view.
     */
    private fun View.animateTranslationY(translationY: Float) {
        ObjectAnimator.ofFloat(this, "translationY", translationY).apply {
            duration = 150
            start()
        }
    }

    fun dismiss() {
        // Safe to call before the views were ever created and more than once; only the first call
        // after setup removes windows.
        if (!::background.isInitialized) return
        if (dismissed) return
        windowManager.removeView(background)
        previewLayout?.let { windowManager.removeView(it) }
        windowManager.removeView(floatingActionButton)
        windowManager.removeView(lockHole)
        windowManager.removeView(systemUiWarning)
        windowManager.removeView(markerLayout)
        dismissed = true
    }

    fun getLockLocations(views: List<View>): List<Coordinate> {
        val point = IntArray(2)
        // Reuses one array across views, so each coordinate is copied out before the next lookup.
        return views.map { view ->
            view.getLocationOnScreen(point)
            Coordinate(point[0], point[1])
        }
    }

    fun setSystemUiWarningVisible(visible: Boolean) {
        if (visible) {
            systemUiWarning.visibility = View.VISIBLE
        }
        else {
            // INVISIBLE keeps the warning's space in the layout, unlike GONE.
            systemUiWarning.visibility = View.INVISIBLE
        }
    }
}
