/*
 * Dialog button listener that asks the details view model to delete the current screenshot and
 * then leaves the details screen.
 */
package app.details

import android.content.DialogInterface
import com.seldazo.stitchandshare.presentation.feature.details.DetailsFragment

internal class ClearTagClickListener(
    private val fragment: DetailsFragment
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(fragment.viewModel) {
            withStitchedScreenshotReference(DeleteScreenshotCoroutine(this))
            // Navigation back is requested right after the deletion is handed to the view model.
            fragment.navController
                .popBackStack()
        }
    }
}
