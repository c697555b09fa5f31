/*
 * Shows a full-screen overlay window holding an instruction text, a check box and a done button.
 * The button runs ActionHandler, which reports the check box state to listener. dismiss removes
 * the window at most once and does nothing before show has built it.
 */
package app.ui.overlay

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.R

class DismissOverlay(context: Context) : BaseOverlay(context) {

    lateinit var overlay: FrameLayout
    /**
     * Set after the first removal, so a repeated dismiss does not call removeView again on a view
     * that is already detached.
     */
    private var isRemoved: Boolean = false

    var listener: DismissListener? = null

    interface DismissListener {
        fun onKeep()
        fun onDismiss()
    }

    /** The instructions: a text, a "keep" check box and a button that hands the choice to [ActionHandler]. */
    fun show() {
        val context = inflater.context
        overlay = FrameLayout(context).apply {
            setBackgroundColor(0xCC000000.toInt())
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { setText(R.string.notification_capture_description_started); setTextColor(Color.WHITE) })
                // ActionHandler finds the check box by this id, so the id must stay.
                addView(CheckBox(context).apply { id = R.id.checkBox; setText(R.string.dont_show_again); setTextColor(Color.WHITE) })
                addView(Button(context).apply { setText(R.string.capture_notification_done); setOnClickListener { ActionHandler(this@DismissOverlay)() } })
            }, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
        // Sized to fill the screen, with the window type and flags taken from BaseOverlay.
        windowManager.addView(overlay, WindowManager.LayoutParams(MATCH_PARENT, MATCH_PARENT, windowType, windowFlags, PixelFormat.TRANSLUCENT))
    }

    fun dismiss() {
        if (!::overlay.isInitialized) {
            return
        }
        if (!isRemoved) {
            windowManager.removeView(overlay)
            isRemoved = true
        }
    }

    // The capture service's name for dismiss.
    fun remove() = dismiss()
}
