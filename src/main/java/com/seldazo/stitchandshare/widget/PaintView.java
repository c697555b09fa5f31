/*
 * A FrameLayout overlay where the user draws horizontal strokes over scrolling content. While
 * active, onInterceptTouchEvent watches for a mostly horizontal drag and takes over the touch
 * stream, and onTouchEvent can also start a stroke. onTouchEvent then widens the current stroke as
 * the finger moves. Each stroke's y is kept in content coordinates from the scroll offset that
 * onScrolled reads from a CustomRecyclerView, and dispatchDraw maps it back to view coordinates on
 * top of the children. A weakly held listener hears each change in the stroke count.
 */
package com.seldazo.stitchandshare.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.seldazo.stitchandshare.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PaintView extends FrameLayout {

    private SparseArray<Paint> paintCache;

    private ArrayList<PaintStroke> lines;

    int originX;
    int originY;
    int extentX;
    int extentY;

    /**
     * Read only in init, so the width baked into each cached Paint is the one from resources.
     */
    int strokeWidth;
    /**
     * Vertical scroll offset of the content, added when a stroke is stored and subtracted when it
     * is drawn.
     */
    private int scrollOffset;
    private int linePaddingTop;
    int color;
    /**
     * Held weakly, so the caller must keep its own strong reference or notifications silently
     * stop.
     */
    WeakReference<OnStrokeCountChangedListener> listener;


    private PaintStroke currentLine;

    /**
     * Blocks touch handling only, while active gates both touch handling and drawing.
     */
    private boolean ignoreTouch = false;

    private boolean active = false;
    /**
     * Minimum horizontal travel since lastX before a drag counts as a stroke.
     */
    float touchSlop;
    /**
     * Reference point for the horizontal-versus-vertical test; onTouchEvent moves it to each new
     * MOVE position.
     */
    float downX;
    float downY;
    float lastX;
    boolean isDragging = false;

    public PaintView(Context context) {
        super(context);
        init(context);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paintCache = new SparseArray<Paint>();
        lines = new ArrayList<PaintStroke>();
        if (!isInEditMode()) {
            strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.paint_stroke_width);
            // Integer division happens before the float conversion, so a width of 10 px gives a
            // slop of 3.0, not 3.33.
            touchSlop = (context.getResources().getDimensionPixelSize(R.dimen.paint_stroke_width)) / 3;
            color = context.getResources().getIntArray(R.array.color_picker_colors)[0];
            // Sum is truncated to int, e.g. 8 + 4 + 12 / 1.5 = 20.
            linePaddingTop = (int) (getResources().getDimensionPixelSize(R.dimen.recyclerview_padding_top)
                    + getResources().getDimensionPixelSize(R.dimen.card_outer_top_margin)
                    + getResources().getDimensionPixelSize(R.dimen.card_content_padding_vert_compat) / 1.5f);
            setWillNotDraw(false);
        }
    }

    public void setOnLineArraySizeChangedListener(OnStrokeCountChangedListener listener) {
        this.listener = new WeakReference<OnStrokeCountChangedListener>(listener);
    }

    private void notifyLineCountChanged() {
        // Listener may be unset or already collected; both cases skip the callback.
        OnStrokeCountChangedListener l = listener != null ? listener.get() : null;
        if (l != null) {
            l.onLineArraySizeChanged(lines.size());
        }
    }

    /**
     * One Paint per distinct color int, created on first use and reused for every later stroke of
     * that color.
     */
    private Paint getPaintForColor(int color) {
        Paint p = paintCache.get(color);
        if (p == null) {
            p = new Paint();
            p.setColor(color);
            p.setStrokeWidth(strokeWidth);
            paintCache.put(color, p);
        }
        return p;
    }

    /**
     * Only the vertical offset matters; dx and dy are ignored and the offset is read from the view
     * itself.
     */
    public void onScrolled(CustomRecyclerView recyclerView, int dx, int dy) {
        scrollOffset = recyclerView.getVerticalScrollOffset();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean result = false;
        // Returns true only on the MOVE that starts a stroke, so later events in the gesture go to
        // onTouchEvent.
        if (active && !ignoreTouch) switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                lastX = downX;
                isDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = e.getX();
                float y = e.getY();
                float dX = Math.abs(x - downX);
                float dY = Math.abs(y - downY);

                float dragDiff = x - lastX;

                // A mostly horizontal drag starts a new stroke and takes over the touch stream
                if (dX > dY && Math.abs(dragDiff) > touchSlop) {
                    isDragging = true;
                    lastX = x;
                    result = true;

                    currentLine = new PaintStroke(this);
                    currentLine.startX = e.getX();
                    currentLine.endX = e.getX();
                    // Stored in content coordinates so it follows scrolling
                    currentLine.y = e.getY() + scrollOffset - linePaddingTop;
                    currentLine.color = color;
                    lines.add(currentLine);
                    notifyLineCountChanged();

                }
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean result = false;
        // Consumes every event while active and not ignoring touch, so nothing passes to views
        // behind the overlay.
        if (active && !ignoreTouch) {
            result = true;
            switch (e.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = e.getX();
                    float y = e.getY();
                    float dX = Math.abs(x - downX);
                    float dY = Math.abs(y - downY);
                    float dragDiff = x - lastX;
                    // Repeats the intercept test so a drag can also start when this view got the
                    // events without intercepting; it then starts its own stroke.
                    if (!isDragging && dX > dY && Math.abs(dragDiff) > touchSlop) {
                        isDragging = true;
                        lastX = x;
                        currentLine = new PaintStroke(this);
                        currentLine.startX = currentLine.endX = x;
                        currentLine.y = y + scrollOffset - linePaddingTop;
                        currentLine.color = color;
                        lines.add(currentLine);
                        notifyLineCountChanged();
                    }
                    if (isDragging) {
                        // Stroke only grows: startX keeps the leftmost and endX the rightmost x
                        // seen, so moving back does not shrink it.
                        currentLine.startX = Math.min(e.getX(), currentLine.startX);
                        currentLine.endX = Math.max(e.getX(), currentLine.endX);
                        invalidate((int) currentLine.startX - strokeWidth, (int) currentLine.y - strokeWidth, (int) currentLine.endX + strokeWidth, (int) currentLine.y + strokeWidth);
                        invalidate();
                    }
                    // The direction test on the next MOVE compares against this point, so it uses
                    // per-move deltas rather than travel from the first touch.
                    downX = x;
                    downY = y;
                    break;
            }
        }
        return result;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so strokes appear on top of them.
        super.dispatchDraw(canvas);
        if (active) {
            int h = extentY - originY;
            int w = extentX - originX;
            int offsetx = (getWidth() - w) / 2;

            for (PaintStroke line : lines) {
                // Inverse of the stored mapping, e.g. touch y 100, scroll 400, padding 30 stores
                // 470; at scroll 300 it is drawn at 470 - 300 + 30 = 200.
                float y = line.y - scrollOffset + linePaddingTop;
                canvas.drawLine(line.startX, y, line.endX, y, getPaintForColor(line.color));
            }

        }

    }

    public void clearLines() {
        lines.clear();
    }

    /**
     * Drops the most recent stroke, then redraws and reports the new count; on an empty list
     * nothing happens.
     */
    public void undoLastLine() {
        if (lines.size() > 0) {
            PaintStroke line = lines.get(lines.size() - 1);
            lines.remove(line);
            invalidate();
            notifyLineCountChanged();
        }
    }

    public void setColor(int color) {
        // Builds the Paint for the new color ahead of the first stroke that uses it.
        this.color = color;
        getPaintForColor(color);
    }

    public int getColor() {
        return color;
    }

    public void setIgnoreTouch(boolean ignore) {
        ignoreTouch = ignore;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns shifted copies, so the strokes the view holds and draws stay where they are.
     */
    public PaintStroke[] getLines() {
        PaintStroke[] returned = new PaintStroke[lines.size()];
        // Negative padding plus margin / 1.5, truncated, e.g. -12 + 6 / 1.5 = -8, added to each
        // copy's y.
        int offset = (int) (-getResources().getDimensionPixelSize(R.dimen.card_content_padding_vert_compat) + getResources().getDimensionPixelSize(R.dimen.card_margin_top_compat) / 1.5f);
        for (int i = 0; i < returned.length; i++) {
            PaintStroke l = lines.get(i);
            returned[i] = new PaintStroke(this);
            returned[i].startX = l.startX;
            returned[i].endX = l.endX;
            returned[i].color = l.color;
            returned[i].y = l.y + offset;
        }
        return returned;
    }
}
