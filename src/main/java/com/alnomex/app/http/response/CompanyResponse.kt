/*
 * Gson fills the company_id and company_name JSON keys here; an absent key keeps 0 or the empty
 * string.
 */
package com.alnomex.app.http.response

import com.google.gson.annotations.SerializedName

data class CompanyResponse(
    @SerializedName("company_id")
    var companyId: Long = 0,
    @SerializedName("company_name")
    var companyName: String = ""
)
