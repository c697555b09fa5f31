/*
 * Dialog button listener that cancels its dialog, whatever button was pressed.
 */
package app.details

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
