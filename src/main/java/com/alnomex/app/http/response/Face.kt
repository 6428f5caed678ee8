/*
 * Wraps one face_token value; Result holds a list of these.
 */
package com.alnomex.app.http.response

import com.google.gson.annotations.SerializedName

data class Face(
    @SerializedName("face_token")
    var faceToken: String?
)
