/*
 * Pairs a phone number with a code as a Gson body.
 */
package com.alnomex.app.http.request

import com.google.gson.annotations.SerializedName

data class UserRequest(
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("code")
    var code: String = "",
)
