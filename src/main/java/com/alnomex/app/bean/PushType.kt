/*
 * Models a whole push message, with an optional body, display type, required extra and message id,
 * read by Gson and passed through Parcels. Its parcel layout embeds the Body and Extra layouts
 * inline, so changing either class changes this format too.
 */
package com.alnomex.app.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PushType(
    @SerializedName("body")
    private val body: Body?,
    @SerializedName("display_type")
    private val displayType: String?,
    @SerializedName("extra")
    private val extra: Extra,
    @SerializedName("msg_id")
    private val msgId: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    fun getExtra(): Extra {
        return extra
    }

    companion object CREATOR : Parcelable.Creator<PushType> {
        override fun createFromParcel(parcel: Parcel): PushType {
            return PushType(
                if (parcel.readInt() == 0) null else Body.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                Extra.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PushType?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flag tells createFromParcel whether a Body follows. Example: a null body
        // writes 0, then displayType, the pushType string and msgId; a present body writes 1
        // before its five strings.
        if (body == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            body.writeToParcel(parcel, flags)
        }
        parcel.writeString(displayType)
        extra.writeToParcel(parcel, flags)
        parcel.writeString(msgId)
    }
}
