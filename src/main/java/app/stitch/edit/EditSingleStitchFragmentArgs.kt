/*
 * Holds the five navigation arguments of the single-stitch edit screen and rebuilds them from a
 * Bundle. fromBundle reads each key in turn and throws IllegalArgumentException as soon as one is
 * absent, so every key must be present even when its value may be null. The two uris must also be
 * non-null. The two scroll values accept null. The Parcelable/Serializable checks test the
 * declared classes, not the stored values, so they give the same result on every call.
 */
package app.stitch.edit

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.seldazo.stitchandshare.domain.entity.Scroll
import java.io.Serializable

data class EditSingleStitchFragmentArgs(
  val index: Int,
  val uri1: Uri,
  val uri2: Uri,
  val calculatedScroll: Scroll?,
  val manualScroll: Scroll.Match?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditSingleStitchFragmentArgs {
      // Sets the loader used when unparceling app types such as Scroll from this Bundle.
      bundle.classLoader = EditSingleStitchFragmentArgs::class.java.classLoader
      val __index : Int
      // There is no default, so a missing key throws instead of silently becoming 0, which getInt
      // would return.
      if (bundle.containsKey("index")) {
        __index = bundle.getInt("index")
      } else {
        throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
      }
      val __uri1 : Uri?
      if (bundle.containsKey("uri1")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          // Bundle.get returns an untyped value, so this cast throws ClassCastException if the key
          // holds something other than a Uri.
          __uri1 = bundle.get("uri1") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the constructor takes a
        // non-null Uri.
        if (__uri1 == null) {
          throw IllegalArgumentException("Argument \"uri1\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uri1\" is missing and does not have an android:defaultValue")
      }
      val __uri2 : Uri?
      if (bundle.containsKey("uri2")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __uri2 = bundle.get("uri2") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__uri2 == null) {
          throw IllegalArgumentException("Argument \"uri2\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uri2\" is missing and does not have an android:defaultValue")
      }
      val __calculatedScroll : Scroll?
      if (bundle.containsKey("calculatedScroll")) {
        // Unlike the uris, a stored null is accepted here, so calculatedScroll may arrive as null
        // even though its key is required.
        if (Parcelable::class.java.isAssignableFrom(Scroll::class.java) ||
            Serializable::class.java.isAssignableFrom(Scroll::class.java)) {
          __calculatedScroll = bundle.get("calculatedScroll") as Scroll?
        } else {
          throw UnsupportedOperationException(Scroll::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"calculatedScroll\" is missing and does not have an android:defaultValue")
      }
      val __manualScroll : Scroll.Match?
      if (bundle.containsKey("manualScroll")) {
        if (Parcelable::class.java.isAssignableFrom(Scroll.Match::class.java) ||
            Serializable::class.java.isAssignableFrom(Scroll.Match::class.java)) {
          // Same rule as calculatedScroll: the key must exist, but null is kept, meaning no manual
          // match was given.
          __manualScroll = bundle.get("manualScroll") as Scroll.Match?
        } else {
          throw UnsupportedOperationException(Scroll.Match::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"manualScroll\" is missing and does not have an android:defaultValue")
      }
      // Argument order must match the constructor: index, uri1, uri2, calculatedScroll,
      // manualScroll.
      return EditSingleStitchFragmentArgs(__index, __uri1, __uri2, __calculatedScroll, __manualScroll)
    }
  }
}
