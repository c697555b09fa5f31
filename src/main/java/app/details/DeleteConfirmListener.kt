/*
 * Confirm handler for the delete dialog that logs an analytics event, deletes both the screenshot
 * and its tag through the details view model, then navigates back from the details screen.
 */
package app.details

import android.content.DialogInterface
import com.seldazo.stitchandshare.presentation.feature.details.DetailsFragment
import app.BindingAdapters

internal class DeleteConfirmListener(private val fragment: DetailsFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(fragment.viewModel) {
            BindingAdapters.logEvent(analytics, "delete_screenshot_and_tag")
            withStitchedScreenshotReference(DeleteScreenshotCoroutine(this))
            // The tag is deleted with force set to false here, while ForceDeleteClickListener
            // passes true.
            withStitchedScreenshotReference(DeleteTagCoroutine(this, force = false))

            fragment.navController
                .popBackStack()
        }
    }
}
