/*
 * Gson body pairing a device token with an integer type that defaults to 0.
 */
package com.alnomex.app.http.request

import com.google.gson.annotations.SerializedName

data class UMengRequest(
    @SerializedName("device_token")
    var device_token: String = "",
    @SerializedName("type")
    var type: Int = 0,
)
