/*
 * Snap helper for a RecyclerView that aligns the child at index 0 with offset.
 * attachToRecyclerView stores the list and its layout manager, and the lazy orientation helpers
 * are built from that manager. findSnapView picks the child, and calculateDistanceToFinalSnap
 * measures its distance from offset. snapToTargetExistingView lets callers run the same alignment
 * directly.
 */
package d.a.a.a.widget

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Snaps the first item so that its start edge lines up with the offset.
 */
class EdgeSnapHelper : SnapHelper() {

    internal var offset: Int = 0

    internal lateinit var recyclerView: RecyclerView
    internal lateinit var layoutManager: RecyclerView.LayoutManager

    /**
     * Built from the stored layout manager on first use and then kept, so layoutManager must be
     * set by then.
     */
    private val horizontalHelper by lazy { OrientationHelper.createHorizontalHelper(layoutManager) }
    private val verticalHelper by lazy { OrientationHelper.createVerticalHelper(layoutManager) }

    override fun attachToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView?) {
        recyclerView?.let { this.recyclerView = it }
        recyclerView?.layoutManager?.let { this.layoutManager = it }
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * For example, a child starting at 40 px with offset 16 scrolls by 24, and a child starting at
     * 10 scrolls by -6.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View) =
        intArrayOf(
            if (layoutManager.canScrollHorizontally()) horizontalHelper.getDecoratedStart(targetView) - offset else 0,
            if (layoutManager.canScrollVertically()) verticalHelper.getDecoratedStart(targetView) - offset else 0
        )

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
        when {
            layoutManager.canScrollVertically() -> findFirstView(layoutManager, verticalHelper)
            layoutManager.canScrollHorizontally() -> findFirstView(layoutManager, horizontalHelper)
            else -> null
        }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int =
        when (layoutManager?.let { findSnapView(it) }) {
            // Any fling velocity snaps to position 0 whenever a snap view exists.
            null -> RecyclerView.NO_POSITION
            else -> 0
        }

    // SnapHelper's own snapToTargetExistingView is package-private, so this one is not an override.
    fun snapToTargetExistingView() {
        val snapView = findSnapView(layoutManager) ?: return
        val (x, y) = calculateDistanceToFinalSnap(layoutManager, snapView)
        if (x != 0 || y != 0) {
            recyclerView.smoothScrollBy(x, y)
        }
    }

    /**
     * Only the child at index 0 counts, and only while its decorated start is not negative. A
     * first child partly scrolled off gives no snap.
     */
    private fun findFirstView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper) =
        layoutManager.getChildAt(0)?.takeIf { view ->
            helper.getDecoratedStart(view) >= 0
        }
}
