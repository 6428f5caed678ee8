/*
 * Maps the second and status integers of a reply; each stays 0 if its key is missing.
 */
package com.alnomex.app.http.response

import com.google.gson.annotations.SerializedName

data class SmaResponse(
    @SerializedName("second")
    var second: Int = 0,
    @SerializedName("status")
    var status: Int = 0
)
