/*
 * Login request body pairing a token with an integer type code.
 */
package com.alnomex.app.http.request

import com.google.gson.annotations.SerializedName

data class FreeLoginRequest(
    @SerializedName("token")
    var token: String = "",
    @SerializedName("type")
    var type: Int = 0
)
