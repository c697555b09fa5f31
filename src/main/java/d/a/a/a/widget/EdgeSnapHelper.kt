package d.a.a.a.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import s.u.e.c0
import s.u.e.d0
import s.u.e.e0
import s.u.e.h0

/**
 * Snaps the first item so that its start edge lines up with the offset.
 */
class EdgeSnapHelper : h0() {

    internal var offset: Int = 0

    internal lateinit var recyclerView: RecyclerView
    internal lateinit var layoutManager: RecyclerView.o

    private val horizontalHelper by lazy { c0(layoutManager) }
    private val verticalHelper by lazy { d0(layoutManager) }

    override fun a(recyclerView: androidx.recyclerview.widget.RecyclerView?) {
        recyclerView?.let { this.recyclerView = it }
        recyclerView?.layoutManager?.let { this.layoutManager = it }
        super.a(recyclerView)
    }

    /**
     * The distance along each scrolling axis that moves the view's start edge onto the offset; an
     * axis the layout manager cannot scroll gets 0.
     */
    override fun b(layoutManager: RecyclerView.o, targetView: View) =
        intArrayOf(
            if (layoutManager.g()) horizontalHelper.e(targetView) - offset else 0,
            if (layoutManager.h()) verticalHelper.e(targetView) - offset else 0
        )

    override fun c(layoutManager: RecyclerView.o): View? =
        when {
            // Vertical is checked first, so a layout manager reporting both axes snaps by the
            // vertical helper.
            layoutManager.h() -> findFirstView(layoutManager, verticalHelper)
            layoutManager.g() -> findFirstView(layoutManager, horizontalHelper)
            else -> null
        }

    /**
     * Returns 0 whenever a snap view exists, otherwise NO_POSITION; the fling velocity is never
     * used.
     */
    override fun d(layoutManager: RecyclerView.o?, velocityX: Int, velocityY: Int): Int =
        when (layoutManager?.let { c(it) }) {
            null -> RecyclerView.NO_POSITION
            else -> 0
        }

    override fun e() {
        // Nothing is scrolled when no child sits at or after the start edge.
        val snapView = c(layoutManager) ?: return
        val (x, y) = b(layoutManager, snapView)
        // Skipping a zero scroll avoids starting an empty smooth scroll.
        if (x != 0 || y != 0) {
            recyclerView.smoothScrollBy(x, y)
        }
    }

    /**
     * Only the child at index 0 is considered, and only if its start edge is at or after the
     * helper's start; a partly scrolled-off first child gives null.
     */
    private fun findFirstView(layoutManager: RecyclerView.o, helper: e0) =
        layoutManager.v(0)?.takeIf { view ->
            helper.e(view) >= 0
        }
}
