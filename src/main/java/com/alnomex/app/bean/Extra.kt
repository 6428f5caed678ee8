/*
 * Wraps the pushType value from a push message's extra object and makes it parcelable; getPushType
 * exposes it because the field is private, and the parcel holds just this one nullable string.
 */
package com.alnomex.app.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Extra(
        @SerializedName("pushType")
        private val pushType: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    fun getPushType(): String? {
        return pushType
    }

    companion object CREATOR : Parcelable.Creator<Extra> {
        override fun createFromParcel(parcel: Parcel): Extra {
            return Extra(parcel.readString())
        }

        override fun newArray(size: Int): Array<Extra?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pushType)
    }
}
