/*
 * A LinearLayoutManager that lays out extra items past both ends of the visible area, each extra
 * span being extraSpaceMultiplier times the total space along the current orientation.
 */
package com.seldazo.stitchandshare.presentation.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class PreLoadingLinearLayoutManager(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(
    context,
    orientation,
    reverseLayout
) {

    var orientationHelper: OrientationHelper = OrientationHelper.createOrientationHelper(this, orientation)

    var extraSpaceMultiplier = 1

    /**
     * Rebuilding the helper makes totalSpace follow the new axis instead of the old one.
     */
    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        orientationHelper = OrientationHelper.createOrientationHelper(this, orientation)
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Example: a totalSpace of 2000px with multiplier 1 adds 2000px before the start and
        // 2000px after the end; a multiplier of 0 adds none.
        extraLayoutSpace[0] = orientationHelper.totalSpace * extraSpaceMultiplier
        extraLayoutSpace[1] = orientationHelper.totalSpace * extraSpaceMultiplier
    }
}
