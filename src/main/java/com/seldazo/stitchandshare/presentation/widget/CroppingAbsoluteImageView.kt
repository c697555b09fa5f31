/*
 * Shows an inset region of its drawable, scaled to cover the view. cropRect holds the pixels
 * trimmed from each of the drawable's four edges, not corner coordinates. updateMatrix turns the
 * view size and the crop into a scale-then-translate imageMatrix. onMeasure follows ImageView's
 * adjustViewBounds measuring, but with the cropped size in place of the full drawable. Changing
 * the crop or the image requests a new layout, rebuilds the matrix and redraws, and onSizeChanged
 * rebuilds the matrix again once the new size is known.
 */
package com.seldazo.stitchandshare.presentation.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CroppingAbsoluteImageView(context: Context, attrs: AttributeSet?) :
    ImageView(context, attrs, 0) {

    private val matrix = Matrix()
    /**
     * Insets in drawable pixels; all zeros shows the whole drawable. Example: a 1000x2000 drawable
     * with insets (100, 0, 100, 500) leaves an 800x1500 region starting at x=100.
     */
    private val cropRect = Rect(0, 0, 0, 0)

    init {
        // Needed so the ImageView draws with imageMatrix instead of fitting the drawable itself.
        scaleType = ScaleType.MATRIX
    }

    private fun updateMatrix() {
        val drawable = drawable ?: return

        val computedWidth = width - paddingLeft - paddingRight
        val computedHeight = height - paddingTop - paddingBottom
        val intrinsicWidth = drawable.intrinsicWidth - cropRect.left - cropRect.right
        val intrinsicHeight = drawable.intrinsicHeight - cropRect.top - cropRect.bottom

        // The ratios are compared by cross-multiplying, so no division is needed.
        // drawableAspectRatio > viewAspectRatio means the cropped region is relatively wider than
        // the view.
        val viewAspectRatio = computedWidth * intrinsicHeight
        val drawableAspectRatio = intrinsicWidth * computedHeight

        // A relatively wider region is scaled by height and overflows to the right; otherwise it
        // is scaled by width and overflows at the bottom. Either way the region covers the view.
        // Example: view 400x800 and region 800x1500 give 600000 < 640000, so scale = 800/1500 ≈
        // 0.533 and the region is about 427 wide.
        val scale =
            if (drawableAspectRatio > viewAspectRatio) computedHeight.toFloat() / intrinsicHeight.toFloat()
            else computedWidth.toFloat() / intrinsicWidth.toFloat()

        // Translating after scaling shifts the left and top insets out in view pixels: left 100 at
        // scale 0.533 moves the image about 53 pixels left. Right and bottom insets get no
        // translation; the view's bounds alone cut that part off.
        val posX = -cropRect.left * scale
        val posY = -cropRect.top * scale
        matrix.setScale(scale, scale)
        matrix.postTranslate(posX, posY)

        imageMatrix = matrix
    }

    /**
     * EXACTLY returns the spec size. AT_MOST returns the smallest of the desired size, the spec
     * size and maxSize. UNSPECIFIED returns the desired size and ignores maxSize.
     */
    private fun measureDimension(defaultSize: Int, maxSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> min(min(defaultSize, specSize), maxSize)
            MeasureSpec.UNSPECIFIED -> defaultSize
            else -> throw IllegalStateException("Unknown specMode $specMode")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a drawable there is nothing to crop, so ImageView's own measuring applies.
        val d = drawable ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        var availableWidth = d.intrinsicWidth - cropRect.left - cropRect.right
        var availableHeight = d.intrinsicHeight - cropRect.top - cropRect.bottom

        // Insets as large as the drawable or larger would give zero or negative sizes. Clamping to
        // 1 keeps the aspect ratio finite and the measured size positive.
        if (availableWidth <= 0) availableWidth = 1
        if (availableHeight <= 0) availableHeight = 1

        var widthSize: Int
        var heightSize: Int

        // An axis may adapt to the crop's aspect ratio only when adjustViewBounds is set and that
        // axis's spec is not EXACTLY.
        val resizeWidth = adjustViewBounds && widthSpecMode != MeasureSpec.EXACTLY
        val resizeHeight = adjustViewBounds && heightSpecMode != MeasureSpec.EXACTLY

        var desiredAspect = 0.0f

        var resizeDimensions = resizeWidth || resizeHeight

        if (resizeDimensions) {
            // If we get here, it means we want to resize to match the
            // drawable's aspect ratio, and we have the optional suggested
            // min/max dimensions to respect.
            desiredAspect = availableWidth.toFloat() / availableHeight.toFloat()

            widthSize = measureDimension(availableWidth + paddingLeft + paddingRight, maxWidth, widthMeasureSpec)
            heightSize = measureDimension(availableHeight + paddingTop + paddingBottom, maxHeight, heightMeasureSpec)
            if (desiredAspect != 0.0f) {
                val actualAspect =
                    (widthSize - paddingLeft - paddingRight).toFloat() / (heightSize - paddingTop - paddingBottom)
                if (abs(actualAspect - desiredAspect) > 0.0000001) {
                    var done = false

                    // Try adjusting width to be proportional to height
                    if (resizeWidth) {
                        // Width is tried first. Example: desiredAspect 0.5, content height 1000
                        // and no padding give newWidth 500, which is kept if it fits within
                        // widthSize.
                        val newWidth = (desiredAspect * (heightSize - paddingTop - paddingBottom)).toInt() +
                                paddingLeft + paddingRight
                        // Allow the width to outgrow its original estimate if height is fixed.
                        if (!resizeHeight) {
                            widthSize = measureDimension(newWidth, maxWidth, widthMeasureSpec)
                        }
                        if (newWidth <= widthSize) {
                            widthSize = newWidth
                            done = true
                        }
                    }

                    // Try adjusting height to be proportional to width
                    if (!done && resizeHeight) {
                        // Reached only if the width could not take the ratio. The height is
                        // derived from the content width instead, e.g. 400 / 0.5 = 800.
                        val newHeight = ((widthSize - paddingLeft - paddingRight).toFloat() / desiredAspect).toInt() +
                                paddingTop + paddingBottom
                        // Allow the height to outgrow its original estimate if width is fixed.
                        if (!resizeWidth) {
                            heightSize = measureDimension(newHeight, maxHeight, heightMeasureSpec)
                        }
                        if (newHeight <= heightSize) {
                            heightSize = newHeight
                        }
                    }
                }
            }
        } else {
            /* We are either don't want to preserve the drawables aspect ratio,
               or we are not allowed to change view dimensions. Just measure in
               the normal way.
            */
            availableWidth += paddingLeft + paddingRight
            availableHeight += paddingTop + paddingBottom
            // Cropped size plus padding, raised to at least the suggested minimum, then fitted to
            // each spec by resolveSizeAndState.
            widthSize = max(availableWidth, suggestedMinimumWidth)
            heightSize = max(availableHeight, suggestedMinimumHeight)
            widthSize = resolveSizeAndState(widthSize, widthMeasureSpec, 0)
            heightSize = resolveSizeAndState(heightSize, heightMeasureSpec, 0)
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The scale depends on the content size, so the matrix is rebuilt only when the size
        // actually changes.
        if (w != oldw || h != oldh) updateMatrix()
    }

    /**
     * Rect.set copies the insets, so later changes to the passed rect have no effect.
     * requestLayout is needed because the measured size depends on the crop. updateMatrix uses the
     * current size at once, and onSizeChanged rebuilds the matrix if layout then changes the size.
     */
    fun setCropping(rect: Rect) {
        cropRect.set(rect)
        requestLayout()
        updateMatrix()
        invalidate()
    }

    /**
     * A new image changes the intrinsic size the insets are taken from, so the view is re-measured
     * and the matrix rebuilt.
     */
    override fun setImageBitmap(bitmap: Bitmap) {
        super.setImageBitmap(bitmap)
        requestLayout()
        updateMatrix()
        invalidate()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        requestLayout()
        updateMatrix()
        invalidate()
    }
}
