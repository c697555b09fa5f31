/*
 * Dialog button listener that cancels its dialog, whatever button was pressed.
 */
package app.details

import android.content.DialogInterface

internal object CloseClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
