/*
 * Describes the navigation action identified by ResourceIds.edit_single_stitch, and packs its
 * index, two image URIs and the optional calculated and manual scrolls into a Bundle keyed by
 * property name. Each non-Int argument is stored by checking its declared class at runtime: if the
 * class is Parcelable it is put as a Parcelable, otherwise if it is Serializable it is put as a
 * Serializable, and otherwise the method throws.
 */
package app.dalladex

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ResourceIds
import com.seldazo.stitchandshare.domain.entity.Scroll
import java.io.Serializable

data class EditSingleStitch(
  val index: Int,
  val uri1: Uri,
  val uri2: Uri,
  val calculatedScroll: Scroll?,
  val manualScroll: Scroll.Match?,
) : NavDirections {
  override fun getActionId(): Int = ResourceIds.edit_single_stitch

  @Suppress("UNCHECKED_CAST")
  override fun getArguments(): Bundle =
      Bundle().apply {
        putInt("index", this@EditSingleStitch.index)
        // android.net.Uri implements Parcelable, so this first branch is the one taken for both
        // URIs.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          putParcelable("uri1", this@EditSingleStitch.uri1 as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          putSerializable("uri1", this@EditSingleStitch.uri1 as Serializable)
        } else {
          // This throw depends only on the class, so it would fire on every call whatever the
          // value.
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          putParcelable("uri2", this@EditSingleStitch.uri2 as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          putSerializable("uri2", this@EditSingleStitch.uri2 as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // calculatedScroll may be null, and the nullable cast keeps it so, which leaves a null
        // value stored under the key.
        if (Parcelable::class.java.isAssignableFrom(Scroll::class.java)) {
          putParcelable("calculatedScroll", this@EditSingleStitch.calculatedScroll as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Scroll::class.java)) {
          putSerializable("calculatedScroll", this@EditSingleStitch.calculatedScroll as
              Serializable?)
        } else {
          throw UnsupportedOperationException(Scroll::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The check is on Scroll.Match rather than Scroll, because manualScroll is typed as the
        // subclass.
        if (Parcelable::class.java.isAssignableFrom(Scroll.Match::class.java)) {
          putParcelable("manualScroll", this@EditSingleStitch.manualScroll as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Scroll.Match::class.java)) {
          putSerializable("manualScroll", this@EditSingleStitch.manualScroll as
              Serializable?)
        } else {
          throw UnsupportedOperationException(Scroll.Match::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
}
