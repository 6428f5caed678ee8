/*
 * Gson maps a user JSON object onto UserResponse, pairing snake_case keys such as created_at and
 * real_name with camelCase properties.
 */
package com.alnomex.app.http.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys absent from the
 * JSON keep 0 or "".
 */
data class UserResponse(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("phone") var phone: String = "",
    @SerializedName("token") var token: String = "",
    @SerializedName("created_at") var createdAt: Long = 0,
    @SerializedName("type") var type: Int = 0,
    @SerializedName("avatar") var avatar: String = "",
    @SerializedName("company") var company: String = "",
    @SerializedName("integral") var integral: Int = 0,
    @SerializedName("star") var star: Int = 0,
    @SerializedName("number") var number: String = "",
    @SerializedName("real_name") var realName: String = ""
)
