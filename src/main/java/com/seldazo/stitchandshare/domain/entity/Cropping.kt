/*
 * Stores the left, top, right and bottom insets of a crop and sends them through a Parcel. The
 * per-axis totals are computed once at construction, so left 10 and right 5 give a
 * croppingHorizontal of 15.
 */
package com.seldazo.stitchandshare.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Cropping(
    val croppingLeft: Int = 0,
    val croppingTop: Int = 0,
    val croppingRight: Int = 0,
    val croppingBottom: Int = 0
) : Parcelable {
    val croppingHorizontal: Int = croppingLeft + croppingRight
    val croppingVertical: Int = croppingTop + croppingBottom

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(croppingLeft)
        writeInt(croppingTop)
        writeInt(croppingRight)
        writeInt(croppingBottom)
    }

    companion object CREATOR : Parcelable.Creator<Cropping> {
        /**
         * Reads the four ints in the same order that writeToParcel writes them; changing one order
         * without the other would swap insets.
         */
        override fun createFromParcel(parcel: Parcel): Cropping = with(parcel) {
            Cropping(readInt(), readInt(), readInt(), readInt())
        }

        override fun newArray(size: Int): Array<Cropping?> = arrayOfNulls(size)
    }
}
