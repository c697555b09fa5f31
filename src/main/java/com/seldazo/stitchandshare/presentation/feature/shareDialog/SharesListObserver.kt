/*
 * Passes each emitted list of external apps to the adapter through submitList, which refreshes the
 * share-target grid.
 */
package com.seldazo.stitchandshare.presentation.feature.shareDialog

import app.sharedialog.ExternalAppAdapter
import com.seldazo.stitchandshare.domain.entity.ExternalApp

class SharesListObserver(private val adapter: ExternalAppAdapter) : (List<ExternalApp>) -> Unit {
    override fun invoke(p1: List<ExternalApp>) {
        adapter.submitList(p1)
    }
}
