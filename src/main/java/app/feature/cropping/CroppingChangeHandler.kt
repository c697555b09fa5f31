/*
 * Forwards each cropping reported to the fragment into its view model, through a lambda that calls
 * setScreenshotCropping on the reference withStitchedScreenshotReference supplies.
 */
package app.feature.cropping

import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.presentation.feature.stitchedScreenshot.StitchedScreenshotFragment

class CroppingChangeHandler(val fragment: StitchedScreenshotFragment) : (Cropping) -> Unit {
  override fun invoke(cropping: Cropping) {
    with(fragment.viewModel) {
      withStitchedScreenshotReference({ it.setScreenshotCropping(cropping) })
    }
  }
}
