package com.alnomex.app.entity

import com.baidu.idl.face.platform.LivenessTypeEnum
import com.google.gson.annotations.SerializedName

/**
 * 人脸方案配置（assets/console_config.json）：质量门限、活体类型与动作、通过分数。
 * faceLiveType 0 炫彩活体，1 动作活体，2 静默活体。
 */
data class ConsoleConfig(
    @SerializedName("planId") var planId: String = "",
    @SerializedName("onlineImageQuality") var onlineImageQuality: String? = null,
    @SerializedName("onlineLivenessQuality") var onlineLivenessQuality: String? = null,
    @SerializedName("blur") var blur: Float = 0f,
    @SerializedName("illumination") var illumination: Float = 0f,
    @SerializedName("maxIllumination") var maxIllumination: Float = 0f,
    @SerializedName("leftEyeOcclu") var leftEyeOcclu: Float = 0f,
    @SerializedName("rightEyeOcclu") var rightEyeOcclu: Float = 0f,
    @SerializedName("noseOcclu") var noseOcclu: Float = 0f,
    @SerializedName("mouthOcclu") var mouthOcclu: Float = 0f,
    @SerializedName("leftCheekOcclu") var leftCheekOcclu: Float = 0f,
    @SerializedName("rightCheekOcclu") var rightCheekOcclu: Float = 0f,
    @SerializedName("chinOcclu") var chinOcclu: Float = 0f,
    @SerializedName("pitch") var pitch: Int = 0,
    @SerializedName("yaw") var yaw: Int = 0,
    @SerializedName("roll") var roll: Int = 0,
    @SerializedName("faceLiveType") var faceLiveType: Int = 0,
    @SerializedName("actions") var actions: List<LivenessTypeEnum> = emptyList(),
    @SerializedName("liveScore") var liveScore: Float = 0f,
    @SerializedName("faceActionNum") var faceActionNum: Int = 0,
    @SerializedName("riskScore") var riskScore: Float = 0f
)
