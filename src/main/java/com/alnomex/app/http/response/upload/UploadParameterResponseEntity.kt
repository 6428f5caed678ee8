/*
 * Gson reads upload parameter JSON into this entity, and its nested form object becomes an
 * UploadParamFormEntity.
 */
package com.alnomex.app.http.response.upload

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle keys missing from the JSON.
 */
data class UploadParameterResponseEntity(
    @SerializedName("driver") var driver: String?,
    @SerializedName("form") var form: UploadParamFormEntity?,
    @SerializedName("access_url") var accessUrl: String?,
    @SerializedName("upload_url") var uploadUrl: String?,
    @SerializedName("file_field") var fileField: String?,
    @SerializedName("method") var method: String?
)
