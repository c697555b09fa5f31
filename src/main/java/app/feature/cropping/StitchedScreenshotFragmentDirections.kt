package app.feature.cropping

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.R
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

/**
 * The actions leaving the stitched-screenshot screen, with their arguments.
 */
class StitchedScreenshotFragmentDirections private constructor() {
    private class Action(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId() = actionId

        override fun getArguments() = arguments
    }

    companion object {
        fun goToDetails(stitchedScreenshotLookup: StitchedScreenshotLookup): NavDirections =
            Action(R.id.go_to_details, bundleOf("stitchedScreenshotLookup" to stitchedScreenshotLookup))

        fun goToExport(stitchedScreenshotLookup: StitchedScreenshotLookup): NavDirections =
            Action(R.id.go_to_export, bundleOf("stitchedScreenshotLookup" to stitchedScreenshotLookup))

        fun goToShare(stitchedScreenshotLookup: StitchedScreenshotLookup): NavDirections =
            Action(R.id.go_to_share, bundleOf("stitchedScreenshotLookup" to stitchedScreenshotLookup))

        fun goToStore(requiredTokens: Int = -1): NavDirections =
            Action(R.id.go_to_store, bundleOf("requiredTokens" to requiredTokens))
    }
}
