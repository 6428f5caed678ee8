/*
 * Gson model for the version_code and version_name JSON fields.
 */
package com.alnomex.app.entity

import com.google.gson.annotations.SerializedName

data class VersionCodeEntity(
    @SerializedName("version_code") var versionCode: Int,
    @SerializedName("version_name") var versionName: String
)
