/*
 * Models a face comparison reply whose result nests a Result with the face list and score;
 * error_code and error_msg describe failures, and any field may be null when its key is missing.
 */
package com.alnomex.app.http.response

import com.google.gson.annotations.SerializedName

data class FaceCompareResponse(
    @SerializedName("cached")
    var cached: Int?,
    @SerializedName("error_code")
    var errorCode: Int?,
    @SerializedName("error_msg")
    var errorMsg: String?,
    @SerializedName("log_id")
    var logId: Long?,
    @SerializedName("result")
    var result: Result?,
    @SerializedName("timestamp")
    var timestamp: Int?
)
