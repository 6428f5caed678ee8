/*
 * Holds the display fields of a push message, read by Gson from snake_case JSON keys, and carries
 * them across Android Parcel boundaries. writeToParcel and createFromParcel must stay in step:
 * both handle the five strings in the same order, so reordering or adding a field in only one
 * shifts every later value.
 */
package com.alnomex.app.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Body(
        @SerializedName("after_open")
        private val afterOpen: String?,
        @SerializedName("play_sound")
        private val playSound: String?,
        @SerializedName("text")
        private val text: String?,
        @SerializedName("ticker")
        private val ticker: String?,
        @SerializedName("title")
        private val title: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: Parcel): Body {
            return Body(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Body?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null strings round-trip as null, so any field may come back empty.
        parcel.writeString(afterOpen)
        parcel.writeString(playSound)
        parcel.writeString(text)
        parcel.writeString(ticker)
        parcel.writeString(title)
    }
}
