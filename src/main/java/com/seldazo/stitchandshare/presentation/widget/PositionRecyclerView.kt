/*
 * Records each visible child's left and top for its ViewHolder and reports how far a child still
 * on record has moved since the last snapshot. If the view is already laid out at construction it
 * snapshots at once; otherwise it registers a LayoutChangeListener with itself. getDx and getDy
 * each take a fresh snapshot before returning, so each call measures movement since the previous
 * call of either one.
 */
package com.seldazo.stitchandshare.presentation.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap
import d.a.a.a.widget.LayoutChangeListener

class PositionRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    val positions = HashMap<ViewHolder, Point>()

    init {
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            snapshotPositions()
        } else {
            addOnLayoutChangeListener(LayoutChangeListener(this))
        }
    }

    companion object {

        fun snapshotOnLayout(view: PositionRecyclerView) {
            view.snapshotPositions()
        }
    }

    fun snapshotPositions() {
        positions.clear()
        for (view in children) {
            val holder = findContainingViewHolder(view) ?: continue
            positions[holder] = Point(view.left, view.top)
        }
    }

    fun getDx(): Int? {
        for (view in children) {
            val holder = findContainingViewHolder(view)
            val oldPosition = positions[holder]?.x ?: continue
            val newPosition = view.left
            val dx = oldPosition - newPosition
            snapshotPositions()
            return dx
        }
        snapshotPositions()
        return null
    }

    /**
     * Example: a child recorded at top 300 that is now at top 250 gives dy = 50. The first child
     * found in the old snapshot decides the result, and null means no current child was recorded.
     */
    fun getDy(): Int? {
        for (view in children) {
            val holder = findContainingViewHolder(view)
            val oldPosition = positions[holder]?.y ?: continue
            val newPosition = view.top
            val dy = oldPosition - newPosition
            snapshotPositions()
            return dy
        }
        snapshotPositions()
        return null
    }
}
