/*
 * Reads a single boolean data flag, which stays false when the key is absent.
 */
package com.alnomex.app.http.response

import com.google.gson.annotations.SerializedName

data class FreeValidResponse(
    @SerializedName("data")
    var data: Boolean = false
)
