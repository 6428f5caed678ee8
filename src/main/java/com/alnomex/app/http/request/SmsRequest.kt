/*
 * Wraps one phone number for Gson under the JSON key phone.
 */
package com.alnomex.app.http.request

import com.google.gson.annotations.SerializedName

data class SmsRequest(
    @SerializedName("phone")
    var phone: String = ""
)
