/*
 * When invoked, reads the overlay's check box and tells the listener: checked calls onKeep,
 * unchecked calls onDismiss, and with no listener nothing happens.
 */
package app.ui.overlay

import android.widget.CheckBox
import app.R

class ActionHandler(private val overlay: DismissOverlay) : () -> Unit {

    override fun invoke() {
        applyCheckState()
    }

    fun applyCheckState() {
        val checkBox = overlay.overlay.findViewById<CheckBox>(R.id.checkBox)!!
        val isChecked = checkBox.isChecked
        when {
            !isChecked -> {
                overlay.listener?.onDismiss()
            }
            isChecked -> {
                overlay.listener?.onKeep()
            }
        }
    }
}
