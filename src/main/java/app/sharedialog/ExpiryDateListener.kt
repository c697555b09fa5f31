/*
 * Turns a confirmed date-picker selection into an expiry intention that deletes on that date, set
 * on the share dialog's view model.
 */
package app.sharedialog

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.presentation.feature.shareDialog.ShareDialogFragment
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Date

internal class ExpiryDateListener<S>(private val fragment:ShareDialogFragment) : MaterialPickerOnPositiveButtonClickListener<Long> {
	override fun onPositiveButtonClick(selection: Long) {
		// The selection is a count of milliseconds since the epoch, which is what Date expects.
		fragment.viewModel.setExpiryIntention(ExpiryIntention.Delete(Date(selection)))
	}
}
