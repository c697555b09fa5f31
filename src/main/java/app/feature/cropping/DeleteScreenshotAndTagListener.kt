/*
 * Dialog button handler that, through the fragment's view model, deletes the stitched screenshot
 * and then its tag, logging each step, and finally navigates up.
 */
package app.feature.cropping

import android.content.DialogInterface
import com.seldazo.stitchandshare.presentation.feature.stitchedScreenshot.StitchedScreenshotFragment

class DeleteScreenshotAndTagListener(
  val fragment: StitchedScreenshotFragment
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    with(fragment.viewModel) {
      logEvent("delete_screenshot_and_tag")

      // Deletes the StitchedScreenshot
      withStitchedScreenshotReference {
        deleteStitchedScreenshotUseCase(it)
        logEvent("delete_screenshot")
      }

      // Deletes the tag of the StitchedScreenshot
      withStitchedScreenshotReference {
        // postValue queues the null for the main thread instead of setting it at once.
        showExpiryDialog.postValue(null)
        deleteTagUseCase(it, false)
        logEvent("delete_tag")
      }

      // Navigation runs once, after both blocks have been handed to
      // withStitchedScreenshotReference.
      fragment.navController.navigateUp()
    }
  }
}
