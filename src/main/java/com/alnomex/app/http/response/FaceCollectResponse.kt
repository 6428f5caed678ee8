/*
 * Carries the app and data strings of a face collection reply; either may be null.
 */
package com.alnomex.app.http.response

import com.google.gson.annotations.SerializedName

data class FaceCollectResponse(
    @SerializedName("app")
    var app: String?,
    @SerializedName("data")
    var data: String?
)
