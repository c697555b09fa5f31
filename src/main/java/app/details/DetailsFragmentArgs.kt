/*
 * Reads the details screen's one required navigation argument, a StitchedScreenshotLookup, from a
 * Bundle. fromBundle checks that the key is present, that the type can be stored in a bundle and
 * that the stored value is not null, and throws otherwise.
 */
package app.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import java.io.Serializable

data class DetailsFragmentArgs(
    val stitchedScreenshotLookup: StitchedScreenshotLookup
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsFragmentArgs {

            // The class loader is set before any value is read, so a Parcelable value can be
            // rebuilt with this app's classes.
            bundle.classLoader = DetailsFragmentArgs::class.java.classLoader
            val __stitchedScreenshotLookup: StitchedScreenshotLookup?
            if (bundle.containsKey("stitchedScreenshotLookup")) {
                // This runtime check throws UnsupportedOperationException if the declared type is
                // neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java) || Serializable::class.java.isAssignableFrom(
                        StitchedScreenshotLookup::class.java
                    )
                ) {
                    __stitchedScreenshotLookup =
                        bundle.get("stitchedScreenshotLookup") as StitchedScreenshotLookup?
                } else {
                    throw UnsupportedOperationException(
                        StitchedScreenshotLookup::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but maps to null is rejected, because the field is
                // declared non-null.
                if (__stitchedScreenshotLookup == null) {
                    throw IllegalArgumentException("Argument \"stitchedScreenshotLookup\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key throws, since this argument has no default value.
                throw IllegalArgumentException("Required argument \"stitchedScreenshotLookup\" is missing and does not have an android:defaultValue")
            }
            return DetailsFragmentArgs(__stitchedScreenshotLookup)
        }
    }
}
