/*
 * Moves an overlay window by dragging and reports each phase of the gesture through DragCallbacks.
 * The view must be added directly through WindowManager, because its layout params are cast to
 * WindowManager.LayoutParams and updated with updateViewLayout. A state machine drives the
 * gesture: IDLE becomes DRAGGING once the finger passes touchSlop. DRAGGING becomes LOCKED, with
 * the view centered on the lock point, when the finger comes within lockDistance of that point.
 * LOCKED returns to DRAGGING beyond dragThreshold. On release, an idle touch is a tap, a locked
 * touch calls onLockedEnd, and a drag animates the view to the nearer side edge.
 */
package app.ui.overlay

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.shared.extensions.Position
import app.shared.extensions.PositionEvaluator
import app.shared.extensions.WindowPositionUpdateListener
import kotlin.math.pow
import kotlin.math.sqrt
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.BindingAdapters

class DragTouchListener(private val context: Context, private val callbacks: DragCallbacks) :
    View.OnTouchListener {
    companion object {
        const val INVALID_POINTER_ID: Int = -1
    }

    interface DragCallbacks {
        fun onDown()
        fun onTap()

        /**
         * Called when the touch is released while the view is locked.
         */
        fun onLockedEnd()
        fun onDragStart()
        fun onRelease()
        fun onLock()
        fun onSnapStart()
    }

    // region Drag & Drop view members
    private enum class DragState { IDLE, DRAGGING, LOCKED }

    private val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Taken at ACTION_DOWN and cleared on release; move events whose pointer is no longer present
     * do not move the view.
     */
    private var activePointerId = INVALID_POINTER_ID // INVALID_POINTER_ID denotes an invalid pointer
    private var touchDownX = Float.MIN_VALUE
    private var touchDownY = Float.MIN_VALUE
    /**
     * Raw screen coordinates of the down event. Distances use raw coordinates because
     * view-relative ones shift as the window itself moves.
     */
    private var rawDownX = Float.MIN_VALUE
    private var rawDownY = Float.MIN_VALUE
    private var offsetX = Float.MIN_VALUE
    private var offsetY = Float.MIN_VALUE
    /**
     * Window position at ACTION_DOWN; a drag sets the position to this value plus the finger's raw
     * displacement.
     */
    private var startParamX = Integer.MIN_VALUE
    private var startParamY = Integer.MIN_VALUE
    private var dragState = DragState.IDLE
    /**
     * Screen point the view locks onto, set from outside. If left at MAX_VALUE, the distance to it
     * is so large that locking never happens.
     */
    var lockX = Integer.MAX_VALUE
    var lockY = Integer.MAX_VALUE

    /**
     * Movement from the down point must exceed this before a touch counts as a drag rather than a
     * tap.
     */
    private var touchSlop = dpToPx(8)
    /**
     * The lock radius of 92 dp is smaller than the unlock radius of 128 dp, so a finger near the
     * edge of the lock zone does not flip between locked and dragging.
     */
    private var lockDistance = dpToPx(92)
    private var dragThreshold = dpToPx(128)

    /**
     * How far the snapped view sits past the side edge of the screen.
     */
    private var edgeMargin = dpToPx(4)
    val screenWidth: Int
    val screenHeight: Int
    /**
     * Vertical limits, applied only when a drag ends. For example, a 2000 px screen at 2 px per dp
     * gives maxY = 2000 - 400 = 1600.
     */
    private var minY = dpToPx(32)
    private var maxY: Int

    init {

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        // getRealSize includes the areas taken by system bars, so screenWidth is the full display
        // width.
        wm.defaultDisplay.getRealSize(size)
        val rect = Rect(0, 0, size.x, size.y)

        screenWidth = rect.width()
        screenHeight = rect.height()
        maxY = screenHeight - dpToPx(200)
    }

    private fun dpToPx(dp: Int): Int = BindingAdapters.dpToPx(dp, context)

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val layoutParams = view.layoutParams as WindowManager.LayoutParams

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // For ACTION_DOWN the action index is 0, which is the same first pointer whose id
                // is stored below.
                val pointerIndex = event.actionIndex

                // Remember where we started
                touchDownX = event.getX(pointerIndex)
                touchDownY = event.getY(pointerIndex)
                startParamX = layoutParams.x
                startParamY = layoutParams.y
                rawDownX = event.rawX
                rawDownY = event.rawY

                // Save the ID of this pointer
                activePointerId = event.getPointerId(0)
                view.isPressed = true
                callbacks.onDown()
            }

            // Case 1: view has been released - fly it to edge of screen
            MotionEvent.ACTION_UP,

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture is handled exactly like a lift, so a cancel while idle still
                // performs a click and calls onTap.
                when (dragState) {
                    DragState.IDLE -> {
                        // This is a regular click
                        view.performClick()
                        callbacks.onTap()
                    }

                    DragState.LOCKED -> {
                        // Click and hold ended while in LOCKED state
                        callbacks.onLockedEnd()
                    }

                    DragState.DRAGGING -> {
                        // Release while in DRAGGING state
                        // Calculate whether to snap to left or to right
                        val middle = screenWidth / 2
                        // This is the touch's raw x minus half the view width. For example, on a
                        // 1080 px screen with a 100 px view, a release at x 700 gives 650, which
                        // is past the middle at 540, so the view snaps right to x = 1080 +
                        // edgeMargin - 100.
                        val viewCenter = event.rawX - view.measuredWidth / 2
                        val finalX = if (viewCenter > middle) {
                            screenWidth + edgeMargin - view.measuredWidth
                        } else {
                            -edgeMargin
                        }

                        // Only the end position is clamped into minY..maxY; for example, y 10 with
                        // minY at 64 px ends at 64.
                        val clampedY = if (layoutParams.y < minY) {
                            minY
                        } else {
                            layoutParams.y
                        }
                        val finalY = if (clampedY > maxY) {
                            maxY
                        } else {
                            clampedY
                        }

                        val start = Position(layoutParams.x, layoutParams.y)
                        val end = Position(finalX, finalY)
                        val layoutParams = view.layoutParams as WindowManager.LayoutParams
                        ValueAnimator.ofObject(PositionEvaluator(), start, end)
                            .apply {
                                addUpdateListener(WindowPositionUpdateListener(windowManager, layoutParams, view, start, end))
                                // The animation takes one millisecond per 3 px of travel. Moving
                                // 300 px across and 400 px down covers 500 px, which gives 166 ms.
                                duration = sqrt( // hypotenuse of distance between start and end coordinates
                                    (
                                        start.x - end.x
                                        ).toDouble().pow(2.0) +
                                        (
                                            start.y - end.y
                                            ).toDouble().pow(
                                            2.0
                                        )
                                ).toInt() / 3L
                                interpolator = FastOutSlowInInterpolator()
                            }.start()
                        callbacks.onSnapStart()
                    }
                }
                // Every release path resets the state and the pointer, so the next gesture starts
                // from IDLE.
                dragState = DragState.IDLE
                activePointerId = INVALID_POINTER_ID
                view.isPressed = false
                callbacks.onRelease()
            }

            // Case 2: view is being moved - update x & y coordinates
            MotionEvent.ACTION_MOVE -> {
                when (dragState) {
                    DragState.IDLE -> {
                        // We're in IDLE state - touch was just pressed, and now movement occurred. If movement is > touchSlop move into DRAG state
                        val distance = sqrt(
                            (rawDownX - event.rawX).pow(2) +
                                (rawDownY - event.rawY).pow(2)
                        )

                        // Crossing the slop only changes the state; the view first moves on the
                        // next move event.
                        if (distance > touchSlop) {
                            // Start dragging
                            dragState = DragState.DRAGGING
                            callbacks.onDragStart()
                        }
                    }

                    DragState.DRAGGING -> {
                        // Check if distance of event from locked point is at least lockDistance
                        val distance = sqrt(
                            (lockX - event.rawX).pow(2) +
                                (
                                    lockY - event.rawY
                                    ).pow(2)
                        )

                        // Outside the lock zone the finger moves the window freely; inside it, the
                        // view is centered on the lock point.
                        if (distance >= lockDistance) {
                            // Normal drag movement
                            // Find the index of the active pointer and fetch its position
                            val pointerIndex = event.findPointerIndex(activePointerId)
                            if (pointerIndex != -1) {
                                // Only touchDownX and touchDownY take these view-relative values.
                                // The window position is computed as start plus raw displacement,
                                // so rounding does not build up across events.
                                val x = event.getX(pointerIndex)
                                val y = event.getY(pointerIndex)
                                offsetX += x - touchDownX
                                offsetY += y - touchDownY

                                // Change location of view based on touch coordinates
                                layoutParams.x = startParamX + (event.rawX - rawDownX)
                                    .toInt()
                                layoutParams.y = startParamY + (event.rawY - rawDownY)
                                    .toInt()
                                windowManager.updateViewLayout(view, layoutParams)
                                touchDownX = x
                                touchDownY = y
                            }
                        } else {
                            // Snap view to center position, and lock it there
                            layoutParams.x = lockX - view.measuredWidth / 2
                            layoutParams.y = lockY - view.measuredHeight / 2
                            windowManager.updateViewLayout(view, layoutParams)
                            dragState = DragState.LOCKED
                            callbacks.onLock()
                        }
                        view.isPressed = false
                    }

                    DragState.LOCKED -> {
                        // Check if locked x & y still ok, if not we will unlock and move back to the DRAG state
                        val distance = sqrt(
                            (lockX - event.rawX).pow(2) + (lockY - event.rawY).pow(
                                2
                            )
                        )

                        // While locked the view does not move. Beyond dragThreshold it returns to
                        // DRAGGING without a callback, and the next move event either locks it
                        // again or jumps the view under the finger.
                        if (distance > dragThreshold) {
                            dragState = DragState.DRAGGING
                        }
                    }
                }
            }
        }
        // Returns true for every event, so the view keeps receiving the whole gesture.
        return true
    }
}
