/*
 * Draws a crop frame over the stitched image shown in a RecyclerView and lets the user drag its
 * four edges by touch. The same object serves as the item decoration and the touch listener, and
 * setCropEnabled attaches or detaches both while recording the list's window position. On every
 * draw, updateImageBounds measures the first child's image to rebuild imageRect and imageScale.
 * Then updateCropRect insets that rect by the four offsets, which are kept in source-image pixels.
 * A touch picks an edge on ACTION_DOWN, moves that edge's offset on ACTION_MOVE within the image
 * and a minimum size, and lets go on ACTION_UP or ACTION_CANCEL.
 */
package app.feature.cropping

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.BindingAdapters.dpToPx
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.util.UnreachableException
import kotlin.math.abs
import androidx.core.math.MathUtils.clamp

class CropOverlayDecoration(
    private val recyclerView: RecyclerView,
    val onCroppingChanged: (Cropping) -> Unit
) : RecyclerView.ItemDecoration(), View.OnTouchListener {

    /**
     * A touch closer than this many pixels to a crop edge, and within that edge's span, grabs the
     * edge.
     */
    private val edgeTouchSlop = dpToPx(24)

    /**
     * The smallest crop size kept while dragging, in screen pixels, so the minimum in source
     * pixels changes with imageScale.
     */
    private val minCropWidth = dpToPx(50)
    private val minCropHeight = dpToPx(50)

    private val scrimPaint = Paint()
    private val linePaint = Paint()

    /**
     * Crop insets from each side of the image, in source-image pixels; updateCropRect multiplies
     * them by imageScale to place cropRect on screen.
     */
    var leftOffset = 0
    var topOffset = 0
    var rightOffset = 0
    var bottomOffset = 0

    /**
     * A reused buffer for getLocationInWindow results, written by both setCropEnabled and
     * updateImageBounds.
     */
    private val locationInWindow = IntArray(2)

    /**
     * The RecyclerView's window position, captured when cropping is enabled; subtracting it turns
     * window coordinates into the list's own coordinates, which the canvas and touch events use.
     */
    private var startX = 0
    private var startY = 0

    /**
     * Screen pixels per source pixel, rebuilt from the first child's image size; for example, a
     * 540 px wide item with an originalSize of 1080 gives 0.5.
     */
    private var imageScale = 1f

    /**
     * The edge being dragged; it is NONE between gestures, and while it is NONE the MOVE, UP and
     * CANCEL events are not consumed.
     */
    private var dragEdge = CropEdge.NONE

    /**
     * Chooses the stitched axis: VERTICAL scales by the item width and spans cropHeight downward,
     * any other value scales by the item height and spans cropWidth across.
     */
    var plane = Plane.VERTICAL

    /**
     * originalSize should be nonzero before bounds are computed, because imageScale divides by it
     * as a float. cropHeight is read only for VERTICAL, and cropWidth only for the other plane.
     */
    var originalSize = 0
    var cropWidth = 0
    var cropHeight = 0

    /**
     * Both rects are in RecyclerView coordinates: imageRect covers the whole stitched image, and
     * cropRect covers the kept part inside it.
     */
    private val cropRect = RectF()
    private val imageRect = RectF()

    private lateinit var dragHandle: Drawable

    init {
        scrimPaint.color = getColorCompat(R.color.crop_scrim)
        linePaint.color = getColorCompat(R.color.crop_line)
        linePaint.strokeWidth = 2f
        // A single drawable is loaded with the context theme and reused for all four handles by
        // changing its bounds before each draw.
        dragHandle = recyclerView.context.resources.getDrawable(R.drawable.drag_handle, recyclerView.context.theme)
    }

    /**
     * Bounds are recomputed on every draw, so the frame follows the image as the list scrolls.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        updateImageBounds()
        canvas.save()


        // The top and bottom strips span the full image width, while the side strips cover only
        // the crop's height, so no area is darkened twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, scrimPaint)
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, scrimPaint)
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, scrimPaint)
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, scrimPaint)


        canvas.drawLine(cropRect.left, cropRect.top, cropRect.right, cropRect.top, linePaint)
        canvas.drawLine(cropRect.left, cropRect.bottom, cropRect.right, cropRect.bottom, linePaint)
        canvas.drawLine(cropRect.left, cropRect.top, cropRect.left, cropRect.bottom, linePaint)
        canvas.drawLine(cropRect.right, cropRect.top, cropRect.right, cropRect.bottom, linePaint)


        // The handle is centred on the top edge's midpoint; halving the intrinsic size with
        // integer division makes an odd size lose a pixel, so a width of 25 draws 24 wide.
        dragHandle.setBounds(
            ((cropRect.left + cropRect.right) / 2f).toInt() - dragHandle.intrinsicWidth / 2,
            cropRect.top.toInt() - dragHandle.intrinsicHeight / 2,
            ((cropRect.left + cropRect.right) / 2f).toInt() + dragHandle.intrinsicWidth / 2,
            cropRect.top.toInt() + dragHandle.intrinsicHeight / 2
        )
        dragHandle.draw(canvas)


        // The same drawable is moved to the bottom, left and right midpoints in turn and drawn
        // again at each.
        dragHandle.setBounds(
            ((cropRect.left + cropRect.right) / 2f).toInt() - dragHandle.intrinsicWidth / 2,
            cropRect.bottom.toInt() - dragHandle.intrinsicHeight / 2,
            ((cropRect.left + cropRect.right) / 2f).toInt() + dragHandle.intrinsicWidth / 2,
            cropRect.bottom.toInt() + dragHandle.intrinsicHeight / 2
        )
        dragHandle.draw(canvas)


        dragHandle.setBounds(
            cropRect.left.toInt() - dragHandle.intrinsicWidth / 2,
            ((cropRect.top + cropRect.bottom) / 2f).toInt() - dragHandle.intrinsicHeight / 2,
            cropRect.left.toInt() + dragHandle.intrinsicWidth / 2,
            ((cropRect.top + cropRect.bottom) / 2f).toInt() + dragHandle.intrinsicHeight / 2
        )
        dragHandle.draw(canvas)


        dragHandle.setBounds(
            cropRect.right.toInt() - dragHandle.intrinsicWidth / 2,
            ((cropRect.top + cropRect.bottom) / 2f).toInt() - dragHandle.intrinsicHeight / 2,
            cropRect.right.toInt() + dragHandle.intrinsicWidth / 2,
            ((cropRect.top + cropRect.bottom) / 2f).toInt() + dragHandle.intrinsicHeight / 2
        )
        dragHandle.draw(canvas)
    }


    /**
     * With no children attached, imageRect keeps its last values and only cropRect is rebuilt from
     * it.
     */
    private fun updateImageBounds() {
        if (plane == Plane.VERTICAL) {
            if (recyclerView.childCount != 0) {
                // The first attached child anchors the image, and the cast throws if its holder is
                // another type. imageRect.top sits above the child's top by originalSize times
                // relativeSize() in screen pixels, and its height is cropHeight scaled; for
                // example, a scale of 0.5 with cropHeight 4000 gives a 2000 px tall rect.
                val vh = recyclerView.getChildViewHolder(recyclerView[0]) as StitchedScreenshotAdapter.ImageViewHolder
                val image = vh.imageView

                image.getLocationInWindow(locationInWindow)
                imageScale = image.width / originalSize.toFloat()
                imageRect.left = locationInWindow[0] - startX.toFloat()
                imageRect.right = locationInWindow[0] - startX.toFloat() + image.width
                imageRect.top = locationInWindow[1] - startY.toFloat() - originalSize * vh.relativeSize() * imageScale
                imageRect.bottom = imageRect.top + cropHeight * imageScale
            }
        } else {
            // This mirrors the vertical case: the scale comes from the item height, left is
            // shifted by the scaled originalSize times relativeSize(), and the width comes from
            // cropWidth.
            if (recyclerView.childCount != 0) {
                val vh = recyclerView.getChildViewHolder(recyclerView[0]) as StitchedScreenshotAdapter.ImageViewHolder
                val image = vh.imageView
                image.getLocationInWindow(locationInWindow)
                imageScale = image.height / originalSize.toFloat()
                imageRect.left = locationInWindow[0] - startX.toFloat() - originalSize * vh.relativeSize() * imageScale
                imageRect.right = imageRect.left + cropWidth * imageScale
                imageRect.top = locationInWindow[1].toFloat() - startY.toFloat()
                imageRect.bottom = locationInWindow[1] - startY.toFloat() + image.height
            }
        }
        updateCropRect()
    }

    /**
     * Enabling computes bounds at once, so originalSize and the crop lengths should be set first.
     * Disabling detaches the listener and decoration but leaves the offsets as they are.
     */
    fun setCropEnabled(enabled: Boolean) {
        if (enabled) {
            recyclerView.setOnTouchListener(this)
            recyclerView.addItemDecoration(this)
            recyclerView.getLocationInWindow(locationInWindow)
            startX = locationInWindow[0]
            startY = locationInWindow[1]
            updateImageBounds()
            recyclerView.invalidate()
        } else {
            recyclerView.setOnTouchListener(null)
            recyclerView.removeItemDecoration(this)
        }
    }

    /**
     * Offsets are scaled to screen pixels; for example, a leftOffset of 200 at scale 0.5 puts the
     * left edge 100 px inside imageRect.
     */
    private fun updateCropRect() {
        cropRect.set(
            imageRect.left + leftOffset * imageScale,
            imageRect.top + topOffset * imageScale,
            imageRect.right - rightOffset * imageScale,
            imageRect.bottom - bottomOffset * imageScale
        )
    }

    /**
     * The listener sits on the RecyclerView, so event.x and event.y share cropRect's coordinates.
     */
    override fun onTouch(recyclerView: View, event: MotionEvent): Boolean {
        val clampX = event.x
        val clampY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Edges are tested left, right, top, bottom, so when two are in reach, as with a
                // crop narrower than twice the slop, the earlier one wins. A touch near no edge
                // returns false and leaves the event to the list.
                if (abs(cropRect.left - clampX) < edgeTouchSlop && clampY >= cropRect.top && clampY <= cropRect.bottom) {
                    dragEdge = CropEdge.LEFT
                } else if (abs(cropRect.right - clampX) < edgeTouchSlop && clampY >= cropRect.top && clampY <= cropRect.bottom) {
                    dragEdge = CropEdge.RIGHT
                } else if (abs(cropRect.top - clampY) < edgeTouchSlop && clampX >= cropRect.left && clampX <= cropRect.right) {
                    dragEdge = CropEdge.TOP
                } else if (abs(cropRect.bottom - clampY) < edgeTouchSlop && clampX >= cropRect.left && clampX <= cropRect.right) {
                    dragEdge = CropEdge.BOTTOM
                } else {
                    return false
                }
                // performClick is called when an edge is grabbed, so click handling and
                // accessibility see the press.
                this.recyclerView.performClick()
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragEdge == CropEdge.NONE) {
                    return false
                }
                when (dragEdge) {
                    // NONE was already excluded by the check above.
                    CropEdge.NONE -> throw UnreachableException()
                    CropEdge.LEFT -> {
                        // The left edge is held between the image's left side and minCropWidth
                        // short of the right edge, then turned into source pixels and truncated;
                        // for example, x 100 with imageRect.left 0 at scale 0.5 gives a leftOffset
                        // of 200.
                        leftOffset = (clamp(
                                clampX,
                                imageRect.left,
                                cropRect.right - minCropWidth
                            ) - imageRect.left)
                            .div(imageScale).toInt()
                    }
                    CropEdge.TOP -> {
                        topOffset = (clamp(
                                clampY,
                                imageRect.top,
                                cropRect.bottom - minCropHeight
                            ) - imageRect.top)
                            .div(imageScale).toInt()
                    }
                    CropEdge.RIGHT -> {
                        // The right edge is held between minCropWidth past the left edge and the
                        // image's right side; for example, imageRect.right 540 and x 500 at scale
                        // 0.5 give a rightOffset of 80.
                        val right = clamp(clampX, cropRect.left + minCropWidth, imageRect.right)
                        rightOffset = ((imageRect.right - right) / imageScale).toInt()
                    }
                    CropEdge.BOTTOM -> {
                        // The bottom edge mirrors the right edge on the vertical axis.
                        val bottom = clamp(clampY, cropRect.top + minCropHeight, imageRect.bottom)
                        bottomOffset = ((imageRect.bottom - bottom) / imageScale).toInt()
                    }
                }
                // cropRect is rebuilt right away because the clamps on the next MOVE read it
                // before any redraw.
                updateCropRect()
                this.recyclerView.invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragEdge == CropEdge.NONE) {
                    return false
                }
                // Ending the gesture releases the edge, and the offsets keep their last values.
                dragEdge = CropEdge.NONE
            }
            else -> return false
        }
        // Returning true keeps the rest of a grabbed gesture coming to this listener.
        return true
    }

    fun dpToPx(dp: Int): Int {
        return dpToPx(dp, recyclerView.context)
    }

    @Suppress("DEPRECATION")
    fun getColorCompat(color: Int): Int {
        // From API 23 the colour is resolved against the current theme; older versions use the
        // call without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return recyclerView.context.resources.getColor(color, recyclerView.context.theme)
        }
        return recyclerView.context.resources.getColor(color)
    }

    private enum class CropEdge {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

}
