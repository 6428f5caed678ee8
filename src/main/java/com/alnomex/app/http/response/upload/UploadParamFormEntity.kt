/*
 * Holds the token and key fields that Gson reads from a form object.
 */
package com.alnomex.app.http.response.upload

import com.google.gson.annotations.SerializedName

data class UploadParamFormEntity(
    @SerializedName("token") var token: String?,
    @SerializedName("key") var key: String = ""
)
