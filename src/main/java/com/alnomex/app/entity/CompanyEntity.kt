package com.alnomex.app.entity

import com.google.gson.annotations.SerializedName

/**
 * 扫码绑定的公司，交给 H5 页面。
 */
data class CompanyEntity(
    @SerializedName("company_id") var companyId: String,
    @SerializedName("company_name") var companyName: String,
    @SerializedName("verify") var verify: String
)
