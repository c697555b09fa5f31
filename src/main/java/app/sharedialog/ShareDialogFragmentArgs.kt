/*
 * Holds and decodes the share dialog's one navigation argument, the screenshot lookup, which is
 * read from a Bundle under the key stitchedScreenshotLookup.
 */
package app.sharedialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import java.io.Serializable

/**
 * Navigation arguments of the share dialog.
 */
data class ShareDialogFragmentArgs(val stitchedScreenshotLookup: StitchedScreenshotLookup) : NavArgs {

	companion object {
		/**
		 * Reads the arguments from [bundle].
		 */
		@JvmStatic
		fun fromBundle(bundle: Bundle): ShareDialogFragmentArgs {
			// Uses this class's loader as the bundle's class loader, so the stored Parcelable or
			// Serializable value can be rebuilt when it is read.
			bundle.classLoader = ShareDialogFragmentArgs::class.java.classLoader

			val lookup: StitchedScreenshotLookup? =
					if (!bundle.containsKey("stitchedScreenshotLookup")) {
						throw IllegalArgumentException("Required argument \"stitchedScreenshotLookup\" is missing and does not have an android:defaultValue")
					} else if (Parcelable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java)) {
						bundle.get("stitchedScreenshotLookup") as StitchedScreenshotLookup?
					} else if (Serializable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java)) {
						bundle.get("stitchedScreenshotLookup") as StitchedScreenshotLookup?
					} else {
						throw UnsupportedOperationException(StitchedScreenshotLookup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
					}
			// A key that is present but holds null is also rejected, so the returned args always
			// carry a lookup.
			if (lookup == null) {
				throw IllegalArgumentException("Argument \"stitchedScreenshotLookup\" is marked as non-null but was passed a null value.")
			}
			return ShareDialogFragmentArgs(lookup)
		}
	}
}
