/*
 * Shows a fractional region of its drawable, scaled to cover the view. cropRatio holds left, top,
 * right and bottom as fractions of the drawable's intrinsic size, and defaults to the whole image.
 * updateMatrix converts those fractions to pixels, scales the region to fill the view and moves
 * its top-left corner to the content origin. onMeasure follows ImageView's adjustViewBounds rules
 * using the cropped size. Setters rebuild the matrix, request a layout and redraw, and
 * onSizeChanged rebuilds the matrix once the size settles.
 */
package com.seldazo.stitchandshare.presentation.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CroppingRatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    private val matrix = Matrix()
    /**
     * Fractions of the drawable, not pixels; width() is right minus left. Example: (0.1, 0, 0.9,
     * 0.75) on a 1000x2000 drawable selects 800x1500 pixels starting at x=100.
     */
    private val cropRatio = RectF(0f, 0f, 1f, 1f)

    init {
        // Needed so the ImageView draws with imageMatrix instead of a built-in fit.
        scaleType = ScaleType.MATRIX
    }

    private fun updateMatrix() {
        val drawable = drawable ?: return

        val computedWidth = width - paddingLeft - paddingRight
        val computedHeight = height - paddingTop - paddingBottom

        val croppedWidth = drawable.intrinsicWidth * cropRatio.width()
        val croppedHeight = drawable.intrinsicHeight * cropRatio.height()
        // The ratios are cross-multiplied so the comparison needs no division. drawableAspectRatio
        // > viewAspectRatio means the cropped region is relatively wider than the view, so it is
        // scaled by height and overflows to the right.
        val viewAspectRatio = croppedHeight * computedWidth
        val drawableAspectRatio = croppedWidth * computedHeight

        // Scale is chosen from the cropped part, not the full drawable, so the cropped region
        // fills the view.
        val scale =
            if (drawableAspectRatio > viewAspectRatio) computedHeight.toFloat() / croppedHeight
            else computedWidth.toFloat() / croppedWidth

        // The offset is the crop's left and top fraction in drawable pixels, times the scale: a
        // left of 0.1 on 1000 pixels at scale 0.533 moves the image about 53 pixels left. Whatever
        // lies past right and bottom is cut off only by the view's bounds.
        val posX = -drawable.intrinsicWidth * cropRatio.left * scale
        val posY = -drawable.intrinsicHeight * cropRatio.top * scale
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

        // Truncated to whole pixels, e.g. 0.333 of 1000 gives 333.
        var availableWidth = (d.intrinsicWidth * cropRatio.width()).toInt()
        var availableHeight = (d.intrinsicHeight * cropRatio.height()).toInt()

        // A zero-size crop, or a drawable that reports no intrinsic size as -1, would otherwise
        // give zero or negative sizes and an invalid aspect ratio.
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
                        // Width is tried first. Example: desiredAspect 2.0, content height 300 and
                        // no padding give newWidth 600, which is kept if it fits within widthSize.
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
                        // derived from the content width instead, e.g. 500 / 2.0 = 250.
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
     * RectF.set copies the fractions, so later changes to the passed rect have no effect. The
     * matrix is rebuilt first with the current size; requestLayout follows because the measured
     * size depends on the crop, and onSizeChanged rebuilds the matrix if the size then changes.
     */
    fun setCropping(rectF: RectF) {
        cropRatio.set(rectF)
        updateMatrix()
        requestLayout()
        invalidate()
    }

    /**
     * A new image changes the intrinsic size the fractions apply to, so the matrix is rebuilt and
     * the view re-measured.
     */
    override fun setImageBitmap(bitmap: Bitmap) {
        super.setImageBitmap(bitmap)
        updateMatrix()
        requestLayout()
        invalidate()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateMatrix()
        requestLayout()
        invalidate()
    }
}
