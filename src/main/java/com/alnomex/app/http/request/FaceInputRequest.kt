/*
 * Request body holding a single image string under the key image.
 */
package com.alnomex.app.http.request

import com.google.gson.annotations.SerializedName

data class FaceInputRequest(
    @SerializedName("image")
    var image: String = ""
)
