package com.alnomex.app.entity

import com.google.gson.annotations.SerializedName

/**
 * 人脸比对结果：id 为 faceCompare 返回给页面的编号，result 为是否同一人。
 */
data class FaceCompareResult(
    @SerializedName("id") var id: String,
    @SerializedName("result") var result: Boolean
)
