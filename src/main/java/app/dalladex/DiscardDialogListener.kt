/*
 * When the discard dialog is clicked, whichever button was pressed, logs discard_manual_stitch and
 * fires the view model's navigate event; the which argument is ignored.
 */
package app.dalladex

import app.BindingAdapters.logEvent
import android.content.DialogInterface
import app.mobile.common.core.event.trigger
import com.seldazo.stitchandshare.presentation.feature.dallaDex.DallaDexFragment

class DiscardDialogListener(
    private val fragment: DallaDexFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = fragment.viewModel
        viewModel.analytics.logEvent("discard_manual_stitch")
        viewModel.mutableNavigate.trigger()
    }

}
