package model

import com.google.gson.annotations.SerializedName

/**
 * 页面 showDialog 传入的弹框内容；type 为确认后交回的值（"0" 退出登录，"1"、"2" 交给页面宿主）。
 */
data class DialogInfo(
    @SerializedName("title") var title: String?,
    @SerializedName("content") var content: String?,
    @SerializedName("type") var type: String?
)
