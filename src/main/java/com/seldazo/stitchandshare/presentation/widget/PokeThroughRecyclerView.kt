package com.seldazo.stitchandshare.presentation.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/** Goes through parent views when the touch event is outside of its viewlets. */
class PokeThroughRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    private val visibleRect = Rect()
    /**
     * Once the finger moves, the gesture stays with the list until the next down, so a scroll is
     * not dropped when it passes between items.
     */
    private var isScrolling: Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Go through parent views when the touch event is outside our viewlets
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> isScrolling = false
            MotionEvent.ACTION_MOVE -> isScrolling = true
        }

        // Raw screen coordinates are compared with each child's global visible rect, so both use
        // screen space.
        if (!isScrolling && children.none {
                it.getGlobalVisibleRect(visibleRect)
                visibleRect.contains(event.rawX.toInt(), event.rawY.toInt())
            }) {
            // Returning false leaves the event unhandled so views underneath can receive it.
            return false
        }
        return super.onTouchEvent(event)
    }

}
