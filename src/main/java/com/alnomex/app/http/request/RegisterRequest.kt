/*
 * Holds registration fields as a Gson body, binding each property to a snake_case JSON key through
 * @SerializedName.
 */
package com.alnomex.app.http.request

import com.google.gson.annotations.SerializedName

/**
 * companyId and userId are nullable but default to 0, not null.
 */
data class RegisterRequest(
    @SerializedName("username")
    var username: String = "",

    @SerializedName("id_card_num")
    var idCardNum: String = "",

    @SerializedName("id_card_addr")
    var idCardAddr: String = "",

    @SerializedName("phone")
    var phone: String = "",

    @SerializedName("company_id")
    var companyId: Long? = 0,

    @SerializedName("department")
    var department: String = "",

    @SerializedName("position")
    var position: String = "",

    @SerializedName("user_id")
    var userId: Long? = 0,

)
