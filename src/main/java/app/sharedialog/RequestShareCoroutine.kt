package app.sharedialog

import app.BindingAdapters.logEvent
import app.mobile.common.core.event.trigger as call
import app.shared.extensions.firstNonNull as await
import com.seldazo.stitchandshare.domain.entity.ExternalApp

internal suspend fun ShareDialogViewModel.requestShare(app: ExternalApp) {
	// Waits for canShareNow; if false the dialog is dismissed without logging.
	if (canShareNow.await()) {
		analytics.logEvent("request_share_or_export")
		analytics.logEvent("request_share")
		requestPayedAction("share") {
			share(app)
		}
	} else
		mutableDismissEvent.call()
}
