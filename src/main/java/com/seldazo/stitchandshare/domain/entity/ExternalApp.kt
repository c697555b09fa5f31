/*
 * Bundles a resolved app entry with its label, id, a usage count and flags for accepting text and
 * images, and writes it to a Parcel and reads it back.
 */
package com.seldazo.stitchandshare.domain.entity

import android.content.pm.ResolveInfo
import android.os.Parcel
import android.os.Parcelable

data class ExternalApp(
    val resolveInfo: ResolveInfo,
    val label: String,
    val applicationId: String,
    val usageCount: Int = 0,
    val acceptsText: Boolean,
    val acceptsImage: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(resolveInfo, flags)
        writeString(label)
        writeString(applicationId)
        writeInt(usageCount)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (acceptsText) 1 else 0)
        writeInt(if (acceptsImage) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ExternalApp> {
        override fun createFromParcel(parcel: Parcel): ExternalApp = with(parcel) {
            // Fields are read in the order writeToParcel writes them. Because of the !!, a missing
            // ResolveInfo or string throws a NullPointerException.
            ExternalApp(
                readParcelable<ResolveInfo>(ExternalApp::class.java.classLoader)!!,
                readString()!!,
                readString()!!,
                readInt(),
                readInt() != 0,
                readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ExternalApp?> = arrayOfNulls(size)
    }
}
