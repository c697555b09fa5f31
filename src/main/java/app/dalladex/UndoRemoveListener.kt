/*
 * On click, logs undo_remove_image and passes the position and uri fixed at construction to the
 * orchestrator's undoRemove.
 */
package app.dalladex

import app.BindingAdapters.logEvent
import android.net.Uri
import android.view.View
import com.seldazo.stitchandshare.presentation.feature.dallaDex.DallaDexFragment

class UndoRemoveListener(
    private val fragment: DallaDexFragment,
    private val position: Int,
    private val uri: Uri
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        viewModel.analytics.logEvent("undo_remove_image")
        viewModel.manualStitchedOrchestrator.undoRemove(position, uri)
    }
}
