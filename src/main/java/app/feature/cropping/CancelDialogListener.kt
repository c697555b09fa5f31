/*
 * A single dialog button listener that cancels the dialog it is attached to.
 */
package app.feature.cropping

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) = dialog.cancel()
}
