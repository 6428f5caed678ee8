/*
 * Location request body; latitude and longitude are strings that callers must pass, while name and
 * phone may be omitted.
 */
package com.alnomex.app.http.request

import com.google.gson.annotations.SerializedName

data class LocationRequest(
    @SerializedName("latitude")
    var latitude: String?,
    @SerializedName("longitude")
    var longitude: String?,
    @SerializedName("name")
    var name: String?="",
    @SerializedName("phone")
    var phone: String?=""
)
