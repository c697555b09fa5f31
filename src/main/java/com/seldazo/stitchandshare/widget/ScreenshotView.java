/*
 * An ImageView that shows one rectangle of a screenshot drawable, scaled so the rectangle fills
 * the view's content width, and sizes its own height to the rectangle's aspect ratio. The
 * rectangle is given in screen-sized coordinates; minSize and maxSize, taken from the screen size,
 * map that space onto the drawable's own pixel size. The image matrix is rebuilt whenever the
 * drawable, the rectangle or the view size changes, since each one feeds the scale.
 */
package com.seldazo.stitchandshare.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seldazo.stitchandshare.util.ScreenUtils;

public class ScreenshotView extends ImageView {

    Matrix matrix = new Matrix();
    int minSize;
    int maxSize;
    Rect cropRect = new Rect();

    public ScreenshotView(Context context) {
        super(context);
        init(context);
    }

    public ScreenshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScreenshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        Point size = ScreenUtils.getScreenSize(context, true);
        // Shorter and longer screen side; a landscape drawable (wider than tall) maps onto the
        // longer one.
        minSize = size.x < size.y ? size.x : size.y;
        maxSize = size.x > size.y ? size.x : size.y;
        setScaleType(ScaleType.MATRIX);
    }

    public void setRect(Rect rect) {
        // Null or zero-area rectangles are ignored and the previous crop stays in place.
        if (rect != null && rect.height() != 0 && rect.width() != 0) {
            cropRect.set(rect);
            updateImageMatrix();
        }
    }

    public void setPreScale(int height) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scale depends on the view width, so the matrix is rebuilt on each real resize.
        if (w != oldw || h != oldh) {
            updateImageMatrix();
        }
    }

    private void updateImageMatrix() {
        if (getDrawable() != null && cropRect != null) {
            int cropWidth = cropRect.width();
            int cropHeight = cropRect.height();
            if (cropWidth != -1 && cropHeight != -1) {
                int rqWidth = getDrawable().getIntrinsicWidth() > getDrawable().getIntrinsicHeight() ? maxSize : minSize;
                int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                // Screen pixels per drawable pixel, e.g. portrait, 1080 min side, 540 px wide
                // drawable gives 2.
                float preScale = (float) rqWidth / getDrawable().getIntrinsicWidth();
                // Crop width is in screen pixels: with preScale 2, 540 px of content and a
                // 1080-wide crop, scale is 2 * 540 / 1080 = 1.
                final float scale = (preScale * availableWidth) / cropWidth;
                // Divides by preScale to turn the crop offset into drawable pixels; preTranslate
                // makes it apply before the scale.
                float tx = -cropRect.left / preScale;
                float ty = -cropRect.top / preScale;
                matrix.setScale(scale, scale);
                matrix.preTranslate(tx, ty);
                setImageMatrix(matrix);
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        updateImageMatrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (cropRect == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // An empty crop falls back to 1, so the aspect ratio is 1 and the view measures
            // square.
            int dw = cropRect.width() > 0 ? cropRect.width() : 1;
            int dh = cropRect.height() > 0 ? cropRect.height() : 1;
            float aspectRatio = (float) dw / (float) dh;
            int padLeft = getPaddingLeft();
            int padRight = getPaddingRight();
            int padTop = getPaddingTop();
            int padBottom = getPaddingBottom();
            int width = measureDimension(dw + padLeft + padRight, widthMeasureSpec);
            // Height follows width, e.g. a 1080x540 crop (ratio 2) in 740 px with 10 px side
            // padding gives 720 / 2 = 360 plus vertical padding.
            int height = (int) ((width - padLeft - padRight) / aspectRatio) + padTop + padBottom;
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Standard spec resolution: the crop's own width plus padding is what the view asks for.
     */
    private int measureDimension(int desiredDimen, int measureSpec) {
        int result;
        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                // Cannot be bigger than the spec size
                result = Math.min(desiredDimen, specSize);
                break;
            case MeasureSpec.EXACTLY:
                // Must be the spec size
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                // Use the desired size if no bounds are specified.
                result = desiredDimen;
        }
        return result;
    }
}
