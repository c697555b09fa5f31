/*
 * Dialog button handler that deletes only the stitched screenshot, leaving its tag, logs the
 * deletion and navigates up.
 */
package app.feature.cropping

import android.content.DialogInterface
import com.seldazo.stitchandshare.presentation.feature.stitchedScreenshot.StitchedScreenshotFragment

class DeleteScreenshotListener(val fragment: StitchedScreenshotFragment) :
  DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    with(fragment.viewModel) {
      // Deletes the StitchedScreenshot
      withStitchedScreenshotReference {
        deleteStitchedScreenshotUseCase(it)
        logEvent("delete_screenshot")
      }

      // Leaves the screen whose screenshot was just deleted.
      fragment.navController.navigateUp()
    }
  }
}
