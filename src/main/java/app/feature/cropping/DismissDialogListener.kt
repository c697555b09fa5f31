/*
 * Another shared dialog button listener; it also cancels the dialog.
 */
package app.feature.cropping

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) = dialog.cancel()
}
