/*
 * The nested result of FaceCompareResponse, holding the face_list entries and a numeric score,
 * both nullable.
 */
package com.alnomex.app.http.response

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("face_list")
    var faceList: List<Face>?,
    @SerializedName("score")
    var score: Double?
)
