/*
 * Slides the bottom app bar up each time the fragment's floating action button is shown.
 */
package app.feature.cropping

import app.R
import com.seldazo.stitchandshare.presentation.feature.stitchedScreenshot.StitchedScreenshotFragment
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Moves the bottom bar through its behavior when the FloatingActionButton changes visibility.
 */
class FabBottomBarCallback(val fragment: StitchedScreenshotFragment) :
  FloatingActionButton.OnVisibilityChangedListener() {
  override fun onShown(fab: FloatingActionButton?) {
    // The bar is looked up on every call, and requireView throws if the fragment has no view at
    // that moment.
    val bottomBar: BottomAppBar = fragment.requireView().findViewById(R.id.bottomBar)!!
    // Only onShown is handled, so hiding the button leaves the bar where it is.
    bottomBar.behavior.slideUp(bottomBar)
  }
}
