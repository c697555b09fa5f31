/*
 * Selects the tab in the dialog's tab layout that matches a share type, using the type's ordinal
 * as the tab position.
 */
package app.sharedialog

import com.seldazo.stitchandshare.R
import com.seldazo.stitchandshare.domain.entity.ShareType
import com.seldazo.stitchandshare.presentation.feature.shareDialog.ShareDialogFragment
import com.google.android.material.tabs.TabLayout

internal class ShareTypeTabSelector(private val fragment: ShareDialogFragment) : (ShareType?) -> Unit {
	override fun invoke(shareType: ShareType?) {
		val tab = fragment.requireView().findViewById<TabLayout>(R.id.tabs)!!
		// Each share type has the tab at its own position
		when (shareType?.ordinal) {
			0 -> tab.selectTab(tab.getTabAt(0), true)
			1 -> tab.selectTab(tab.getTabAt(1), true)
		}
	}
}
