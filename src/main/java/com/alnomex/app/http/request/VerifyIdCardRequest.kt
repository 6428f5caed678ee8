/*
 * Carries an ID card number, image address and name for Gson, each defaulting to an empty string.
 */
package com.alnomex.app.http.request

import com.google.gson.annotations.SerializedName

data class VerifyIdCardRequest(

    @SerializedName("id_card_number")
    var idCardNumber: String = "",

    @SerializedName("image_addr")
    var imageAddr: String = "",

    @SerializedName("name")
    var name: String = ""
)
