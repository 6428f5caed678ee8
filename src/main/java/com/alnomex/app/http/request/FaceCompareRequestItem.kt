/*
 * One image entry in a face-compare request; Gson writes each field under its snake_case key.
 */
package com.alnomex.app.http.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with no default, so callers must pass all five.
 */
data class FaceCompareRequestItem(
    @SerializedName("image")
    var image: String?,
    @SerializedName("image_type")
    var imageType: String?,
    @SerializedName("face_type")
    var faceType: String?,
    @SerializedName("quality_control")
    var qualityControl: String?,
    @SerializedName("liveness_control")
    var livenessControl: String?
)
