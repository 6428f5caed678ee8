/*
 * Moves a picked item's URI across a Parcel. writeToParcel writes only the URI, and CREATOR reads
 * it back.
 */
package io.galvafen.picker.core.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One picked image or video, by its content URI.
 */
class Media(val uri: Uri?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Media> {
            // Reads with Uri's class loader, in the same single-field order that writeToParcel
            // wrote.
            override fun createFromParcel(parcel: Parcel): Media =
                Media(parcel.readParcelable(Uri::class.java.classLoader))

            override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
        }
    }
}
