/*
 * Row click handler that hands the app it was built with to the given callback.
 */
package app.sharedialog

import android.view.View
import com.seldazo.stitchandshare.domain.entity.ExternalApp

class AppClickListener(
	holder: ExternalAppAdapter.AppViewHolder,
	private val app: ExternalApp,
	private val listener: (ExternalApp) -> Unit
) : View.OnClickListener {
	override fun onClick(view: View) {
		listener(app)
	}
}
