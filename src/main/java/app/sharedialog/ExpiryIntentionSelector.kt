/*
 * Mirrors an expiry intention selection onto the dialog's toggle group by checking the button for
 * that choice; it is invoked with the current selection, which may be null.
 */
package app.sharedialog

import com.seldazo.stitchandshare.R
import com.seldazo.stitchandshare.domain.entity.ExpiryIntentionSelection
import com.seldazo.stitchandshare.presentation.feature.shareDialog.ShareDialogFragment
import com.google.android.material.button.MaterialButtonToggleGroup

internal class ExpiryIntentionSelector(private val fragment: ShareDialogFragment) : (ExpiryIntentionSelection?) -> Unit {
	override fun invoke(selection: ExpiryIntentionSelection?) {
		// The group is looked up on every call, so the fragment's view must exist; requireView
		// throws otherwise.
		val tab = fragment.requireView().findViewById<MaterialButtonToggleGroup>(R.id.expiryIntentionGroup)!!
		when(selection){
			ExpiryIntentionSelection.Default -> tab.check(R.id.expiryIntentionDefault)
			ExpiryIntentionSelection.KeepForever -> tab.check(R.id.expiryIntentionKeepForever)
			ExpiryIntentionSelection.OneWeek -> tab.check(R.id.expiryIntentionExtra1Week)
			ExpiryIntentionSelection.TwoWeeks -> tab.check(R.id.expiryIntentionExtra2Weeks)
			is ExpiryIntentionSelection.Custom -> tab.check(R.id.expiryIntentionCustom)
			// A null selection leaves whichever button is checked as it is.
			null -> Unit
		}
	}
}
