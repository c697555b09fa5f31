/*
 * Dialog button listener that asks the details view model to delete the tag with force set to
 * true. Unlike the other delete listeners, it does not leave the screen.
 */
package app.details

import android.content.DialogInterface
import com.seldazo.stitchandshare.presentation.feature.details.DetailsFragment

internal class ForceDeleteClickListener(
    private val fragment: DetailsFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(fragment.viewModel) {
            withStitchedScreenshotReference(DeleteTagCoroutine(this, force = true))
        }
    }
}
