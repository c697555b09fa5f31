/*
 * Draws the tutorial as separate overlay windows and turns gestures on the floating button into
 * TutorialCallbacks. show() builds the views and adds five windows, and it must run before any
 * other method that reaches the lateinit views; dismiss() removes them. Touches on the button go
 * to gestureHandler, whose callbacks slide the gradient and lock hole into view on drag and back
 * out on snap, and pass taps, locks and releases to listener. OverlayLayoutListener finishes setup
 * after the first layout by hiding those views and storing where the lock icon sits.
 */
package app.ui.overlay

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import com.seldazo.stitchandshare.domain.entity.Coordinate
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class TutorialOverlay(context: Context): BaseOverlay(context) {
    /**
     * Receivers of tutorial events; every call goes through a safe call on listener, so nothing
     * happens while it is null.
     */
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

    /**
     * Internal so that OverlayLayoutListener and PreviewRunnable can reach its child views. It is
     * set in show(), and reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var background: ConstraintLayout
    internal lateinit var lockHole: ConstraintLayout
    private lateinit var systemUiWarning: ConstraintLayout
    lateinit var floatingActionButton: ExtendedFloatingActionButton
    private var previewLayout: FrameLayout? = null
    lateinit var markerLayout: FrameLayout
    /**
     * Set once dismiss() has removed the windows, so a later call returns instead of removing
     * views that are no longer attached.
     */
    private var dismissed: Boolean = false
    /**
     * Read only by onTap: IDLE reports onStarted, STARTED reports onFinished. Nothing in this
     * class writes it, so callers move it between states.
     */
    var state: TutorialState = TutorialState.IDLE
    /**
     * Set as the button's touch listener in show(), so its callbacks fire only once the views they
     * use exist.
     */
    internal val gestureHandler = DragTouchListener(context, object : DragTouchListener.DragCallbacks {
        // Released in the lock hole.
        override fun onLockedEnd() {
            listener?.onDragStarted()
        }
        // Returns the views to the same hidden offsets OverlayLayoutListener sets: the gradient
        // moves down by its own height, and the icon and circle move down by twice that.
        override fun onSnapStart() {
            setBottomMarkersVisible(false)
            background.findViewById<ImageView>(R.id.gradient)!!.animateTranslationY(background.findViewById<ImageView>(R.id.gradient)!!.measuredHeight.toFloat())
            lockHole.findViewById<AppCompatImageView>(R.id.icon)!!.animateTranslationY(2f * background.findViewById<ImageView>(R.id.gradient)!!.measuredHeight)
            lockHole.findViewById<AppCompatImageView>(R.id.circle)!!.animateTranslationY(2f * background.findViewById<ImageView>(R.id.gradient)!!.measuredHeight)
        }
        override fun onTap() {
            when (state) {
                TutorialState.IDLE -> listener?.onStarted()
                TutorialState.STARTED -> listener?.onFinished()
            }
        }
        // Slides gradient, icon and circle back to offset 0, their laid-out places, and shows the
        // bottom markers with them.
        override fun onDragStart() {
            setBottomMarkersVisible(true)
            background.findViewById<ImageView>(R.id.gradient)!!.animateTranslationY(0f)
            lockHole.findViewById<AppCompatImageView>(R.id.icon)!!.animateTranslationY(0f)
            lockHole.findViewById<AppCompatImageView>(R.id.circle)!!.animateTranslationY(0f)
        }
        override fun onDown() {}
        // Calls onPreviewRemoved whether or not a preview window was attached.
        override fun onLock() {
            previewLayout?.let { windowManager.removeView(it) }
            previewLayout = null
            listener?.onPreviewRemoved()
        }
        override fun onRelease() {
            listener?.onReset()
        }
    })

    var listener: TutorialCallbacks? = null

    /**
     * Given a single value, ObjectAnimator starts from the view's current translationY and reaches
     * the target in 150 ms.
     */
    private fun View.animateTranslationY(translationY: Float) {
        ObjectAnimator.ofFloat(this, "translationY", translationY).apply {
            duration = 150
            start()
        }
    }

    /** Adds the windows: background (gradient, preview, bottom markers), lock hole, warning, button, top markers. */
    fun show() {
        // Views are built in the overlay theme, as the inflater would build them.
        val context = inflater.context
        // Holds the bottom gradient, the top-start preview and two bottom markers: marker1 at the
        // start corner and marker2 at the end corner, both INVISIBLE until
        // setBottomMarkersVisible(true).
        background = ConstraintLayout(context).apply {
            addView(ImageView(context).apply {
                id = R.id.gradient
                // Fades from the first colour at the bottom to transparent at the top, across a
                // 200 dp strip pinned to the bottom.
                setImageDrawable(GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(0x99000000.toInt(), 0)))
                scaleType = ImageView.ScaleType.FIT_XY
            }, ConstraintLayout.LayoutParams(MATCH_PARENT, toPx(200)).apply { bottomToBottom = 0 })
            // A 96 dp wide image whose height follows the bitmap that PreviewRunnable sets.
            addView(AppCompatImageView(context).apply { id = R.id.preview }, ConstraintLayout.LayoutParams(toPx(96), WRAP_CONTENT).apply { topToTop = 0; startToStart = 0 })
            // The bottom markers show only while the lock hole does, so frames showing it are dropped.
            listOf(R.id.marker1, R.id.marker2).forEachIndexed { i, markerId ->
                addView(marker().apply { id = markerId; visibility = View.INVISIBLE },
                    ConstraintLayout.LayoutParams(1, 3).apply { bottomToBottom = 0; if (i == 0) startToStart = 0 else endToEnd = 0 })
            }
        }
        lockHole = ConstraintLayout(context).apply {
            // Circle and icon share a 72 dp box with no constraints, so both sit at the layout's
            // origin and the icon, added later, draws over the ring.
            addView(AppCompatImageView(context).apply { id = R.id.circle; setImageDrawable(GradientDrawable().apply { shape = GradientDrawable.OVAL; setStroke(toPx(2), Color.WHITE) }) }, ConstraintLayout.LayoutParams(toPx(72), toPx(72)))
            addView(AppCompatImageView(context).apply { id = R.id.icon; setImageResource(R.drawable.ic_clear); scaleType = ImageView.ScaleType.CENTER }, ConstraintLayout.LayoutParams(toPx(72), toPx(72)))
        }
        systemUiWarning = ConstraintLayout(context).apply { setBackgroundColor(0x66FF0000); visibility = View.INVISIBLE }
        floatingActionButton = ExtendedFloatingActionButton(context).apply {
            id = R.id.fab
            setIconResource(R.drawable.ic_notification)
            setText(R.string.start)
            // The button's window is the only touchable one, so every gesture reaches
            // gestureHandler through this listener.
            setOnTouchListener(gestureHandler)
        }
        markerLayout = FrameLayout(context).apply { addView(marker(), FrameLayout.LayoutParams(1, 3, Gravity.END)) }
        windowManager.addView(background, params(MATCH_PARENT, MATCH_PARENT, Gravity.TOP, false))
        // With BOTTOM gravity, y counts up from the screen's bottom, so the lock hole sits 48 dp
        // above it.
        windowManager.addView(lockHole, params(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, false).apply { y = toPx(48) })
        windowManager.addView(systemUiWarning, params(MATCH_PARENT, toPx(8), Gravity.TOP, false))
        windowManager.addView(markerLayout, params(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP, false))
        windowManager.addView(floatingActionButton, params(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.START, true).apply { y = toPx(200) })
        // The hidden offsets depend on measured heights, so they wait for the background's first
        // layout.
        background.addOnLayoutChangeListener(OverlayLayoutListener(this))
    }

    /** Three one-pixel rows in the colours the seam detector looks for. */
    private fun marker() = View(context).apply {
        background = BitmapDrawable(context.resources, Bitmap.createBitmap(intArrayOf(-16776958, -9408142, -986638), 1, 3, Bitmap.Config.ARGB_8888)).apply { isFilterBitmap = false }
    }

    /**
     * FLAG_NOT_FOCUSABLE leaves key input with whatever lies below, and FLAG_NOT_TOUCHABLE, added
     * when touchable is false, lets touches pass through the window.
     */
    private fun params(width: Int, height: Int, gravity: Int, touchable: Boolean) = WindowManager.LayoutParams(
        width, height, windowType,
        windowFlags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or (if (touchable) 0 else WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE),
        PixelFormat.TRANSLUCENT
    ).also { it.gravity = gravity }

    /**
     * INVISIBLE keeps the markers' space in the layout, so toggling them does not shift other
     * views.
     */
    private fun setBottomMarkersVisible(visible: Boolean) = listOf(R.id.marker1, R.id.marker2).forEach {
        background.findViewById<View>(it)!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun showUiInterface() {
        floatingActionButton.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE still measures the button, so its wrap-content window keeps its size while hidden.
     */
    fun hideUiInterface() {
        floatingActionButton.visibility = View.INVISIBLE
    }

    /**
     * Returns if show() never ran or the windows are already gone; the flag is set only after
     * every removeView call has returned.
     */
    fun dismiss() {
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

    /**
     * One location array is reused for every view, and each Coordinate takes the two ints before
     * the next call overwrites them. Output keeps the input order, and an empty list gives an
     * empty list.
     */
    fun getLockLocations(views: List<View>): List<Coordinate> {
        val point = IntArray(2)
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
            systemUiWarning.visibility = View.INVISIBLE
        }
    }

    // The capture service's names for these.
    fun remove() = dismiss()
    fun toCoordinates(views: List<View>) = getLockLocations(views)
    fun setErrorVisible(visible: Boolean) = setSystemUiWarningVisible(visible)
}
