/*
 * Carries the fragment's single navigation argument, a StitchedScreenshotLookup, to and from a
 * Bundle under one key. toBundle stores it as Parcelable, or else as Serializable, choosing by a
 * runtime check on the class. fromBundle reads it back. Both throw when the type is neither, and
 * fromBundle also throws when the key is missing or its value is null, so any instance it returns
 * holds a lookup.
 */
package app.feature.cropping

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import java.io.Serializable

data class StitchedScreenshotFragmentArgs(
  val stitchedScreenshotLookup: StitchedScreenshotLookup,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java)) {
      result.putParcelable("stitchedScreenshotLookup", this.stitchedScreenshotLookup as Parcelable)
    } else
    if (Serializable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java)) {
      result.putSerializable("stitchedScreenshotLookup", this.stitchedScreenshotLookup as Serializable)
    } else
    {
      throw UnsupportedOperationException(StitchedScreenshotLookup::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StitchedScreenshotFragmentArgs {
      // Setting the class loader before reading lets the Bundle unparcel app classes.
      bundle.setClassLoader(StitchedScreenshotFragmentArgs::class.java.classLoader)
      val __result : StitchedScreenshotFragmentArgs
      if (bundle.containsKey("stitchedScreenshotLookup")) {
        val lookup : StitchedScreenshotLookup?
        if (Parcelable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java) ||
            Serializable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java)) {
          // Bundle.get returns the value in whichever form it was stored. A non-null value of
          // another type makes this cast throw ClassCastException.
          lookup = bundle.get("stitchedScreenshotLookup") as StitchedScreenshotLookup?
        } else {
          throw UnsupportedOperationException(StitchedScreenshotLookup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (lookup == null) {
          throw IllegalArgumentException("Argument \"stitchedScreenshotLookup\" is marked as non-null but was passed a null value.")
        }
        __result = StitchedScreenshotFragmentArgs(lookup)
      } else {
        throw IllegalArgumentException("Required argument \"stitchedScreenshotLookup\" is missing and does not have an android:defaultValue")
      }
      return __result
    }
  }
}
