/*
 * Rebuilds the export dialog's navigation arguments from a Bundle. It requires a non-null
 * StitchedScreenshotLookup stored under the key "stitchedScreenshotLookup".
 */
package app.exportdialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import java.io.Serializable

data class ExportDialogFragmentArgs(
  val stitchedScreenshotLookup: StitchedScreenshotLookup
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExportDialogFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel
      // StitchedScreenshotLookup.
      bundle.classLoader = ExportDialogFragmentArgs::class.java.classLoader
      val __lookup : StitchedScreenshotLookup?
      if (bundle.containsKey("stitchedScreenshotLookup")) {
        // The check looks at the declared class, not the stored value, so an unsupported type
        // fails with UnsupportedOperationException even when a value is present.
        if (Parcelable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java) ||
            Serializable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java)) {
          __lookup = bundle.get("stitchedScreenshotLookup") as StitchedScreenshotLookup?
        } else {
          throw UnsupportedOperationException(StitchedScreenshotLookup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected like a missing key; both throw
        // IllegalArgumentException.
        if (__lookup == null) {
          throw IllegalArgumentException("Argument \"stitchedScreenshotLookup\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stitchedScreenshotLookup\" is missing and does not have an android:defaultValue")
      }
      return ExportDialogFragmentArgs(__lookup)
    }
  }
}
