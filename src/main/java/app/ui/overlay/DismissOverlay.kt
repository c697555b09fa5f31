package app.ui.overlay

import android.content.Context
import android.widget.FrameLayout

class DismissOverlay(context: Context) : BaseOverlay(context) {

    lateinit var overlay: FrameLayout
    private var isRemoved: Boolean = false

    var listener: DismissListener? = null

    interface DismissListener {
        fun onKeep()
        fun onDismiss()
    }

    fun dismiss() {
        // Does nothing before the overlay view is assigned.
        if (!::overlay.isInitialized) {
            return
        }
        // Removes the view at most once; repeat calls do nothing.
        if (!isRemoved) {
            windowManager.removeView(overlay)
            isRemoved = true
        }
    }
}
