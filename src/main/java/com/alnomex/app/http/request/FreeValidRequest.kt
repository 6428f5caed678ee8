/*
 * Validation request body with phone and token strings plus an integer type code.
 */
package com.alnomex.app.http.request

import com.google.gson.annotations.SerializedName

data class FreeValidRequest(
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("type")
    var type: Int = 0
)
