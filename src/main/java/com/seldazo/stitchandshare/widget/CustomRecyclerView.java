/*
 * Reports a vertical scroll offset for a vertically laid-out list, built from item heights
 * supplied by a Stitcher. setStitcher must come before loadItemHeights, and the offset stays 0
 * until heights are loaded. The sum above the first visible item is recomputed only when that
 * position changes; otherwise only the cached view's top is read again.
 */
package com.seldazo.stitchandshare.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.seldazo.stitchandshare.R;
import com.seldazo.stitchandshare.util.stitcher.Stitcher;

public class CustomRecyclerView extends RecyclerView {
    private boolean heightsLoaded;
    Stitcher stitcher;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setStitcher(Stitcher stitcher) {
        this.stitcher = stitcher;
    }

    /**
     * Indexed by item position; loadItemHeights replaces it and resets firstVisiblePosition to -1,
     * forcing the next offset call to recompute.
     */
    int[] itemHeights;
    int firstVisiblePosition = -1;
    View firstVisibleView;
    int scrollOffsetTotal;
    int scanIndex;
    LinearLayoutManager layoutManager;

    public void loadItemHeights() {
        this.itemHeights = stitcher.getItemHeights();
        firstVisiblePosition = -1;
        heightsLoaded = true;
    }

    // Sums the heights and margins of the items above the first visible one
    public int getVerticalScrollOffset() {
        if (!heightsLoaded)
            return 0;

        layoutManager = (LinearLayoutManager) this.getLayoutManager();

        if (firstVisiblePosition != layoutManager.findFirstVisibleItemPosition()) {
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);

            // A position past the loaded array triggers a fresh load before the loop below indexes
            // it.
            if (firstVisiblePosition >= itemHeights.length)
                loadItemHeights();

            scrollOffsetTotal = getPaddingTop();
            for (scanIndex = 0; scanIndex < firstVisiblePosition; scanIndex++) {
                // Example: padding 8, heights 100 and 120, margin 16 and first visible position 2
                // give 8+116+136=260; if that view's top is -30, the offset is 290.
                scrollOffsetTotal += itemHeights[scanIndex] + getResources().getDimensionPixelSize(R.dimen.card_outer_top_margin);
            }
        }

        return firstVisibleView == null ? 0 : scrollOffsetTotal - firstVisibleView.getTop();
    }
}
