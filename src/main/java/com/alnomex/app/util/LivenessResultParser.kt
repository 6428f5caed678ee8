package com.alnomex.app.util

import com.baidu.idl.face.api.exception.FaceException
import org.json.JSONException
import org.json.JSONObject

/**
 * 解析人脸 SDK 返回的 data（JSON）：
 * {"risk_level": 风险等级（1、2 为有风险）, "score": 与公安照片的比对分, "faceliveness": 活体分（0~1）,
 *  "verify_status": 核验状态, "dec_image": 采集到的人脸图片（base64；活体检测时为 base64 图片的 JSON 数组）}
 */
class LivenessResultParser {

    class LivenessResult(
        val riskLevel: Int,
        val score: Double,
        val faceliveness: Double,
        val verifyStatus: Int,
        val decImage: String?
    )

    /**
     * 空内容返回 null；不是 JSON 时抛出 FaceException
     */
    @Throws(FaceException::class)
    fun parse(json: String): LivenessResult? {
        if (json.isBlank()) {
            return null
        }
        try {
            val data = JSONObject(json)
            return LivenessResult(
                data.optInt("risk_level"),
                data.optDouble("score", 0.0),
                data.optDouble("faceliveness", 0.0),
                data.optInt("verify_status"),
                if (data.isNull("dec_image")) null else data.optString("dec_image")
            )
        } catch (e: JSONException) {
            throw FaceException("bad face result: $json", e)
        }
    }
}
