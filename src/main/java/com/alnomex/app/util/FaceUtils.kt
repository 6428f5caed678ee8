/*
 * Drives face checks through the Baidu face SDK. It can start a recognition run, which sends a
 * name and an id_card_number, or a liveness run. Each start first records the mode in faceMode and
 * then calls applyConsoleConfig, which reloads the console configuration and pushes its thresholds
 * into FaceLiveManager. SDK results are posted to the main thread, where handleFaceResult turns
 * them into a numeric status plus a string for the caller's callback. A helper decodes a base64
 * image into a JPEG and passes it to FileUploader.
 */
package com.alnomex.app.util

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.baidu.idl.face.api.exception.FaceException
import com.baidu.idl.face.api.manager.LogicServiceManager
import com.baidu.idl.facelive.api.FaceLiveManager
import com.baidu.idl.facelive.api.entity.FaceLiveConfig
import com.baidu.idl.facelive.api.entity.FaceLivenessType
import com.baidu.idl.facelive.api.entity.LivenessValueModel
import com.blankj.utilcode.util.ImageUtils
import com.alnomex.app.AppEnvironment
import com.alnomex.app.entity.ConsoleConfig
import com.alnomex.app.http.response.UserResponse
import com.alnomex.app.repository.LocalUser
import com.ww.jiaoyu.R

import io.galvafen.utils.ImageType
import io.galvafen.utils.getFileForType
import io.galvafen.utils.runOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable

object FaceUtils {

    /**
     * Assigned only by applyConsoleConfig. Because it is lateinit, a start method must run before
     * handleFaceResult reads riskScore from it.
     */
    private lateinit var consoleConfig: ConsoleConfig
    /**
     * Written by both start methods and read by handleFaceResult to pick the pass rule, so the
     * most recent start decides how the next result is judged.
     */
    private var faceMode = "FaceRecognize"
    /**
     * Sent as verify_type in every recognize request. Nothing in this object changes it from 0.
     */
    private var verifyType = 0

    private fun logInitCallback(resultCode: Int, resultMsg: String) {
        Log.d("init callback", "resultCode:$resultCode,resultMsg:$resultMsg")
    }

    /**
     * Registers the license with LogicServiceManager. The init outcome is only logged, so callers
     * get no success or failure signal.
     */
    fun initFaceSdk(context: Context) {
        LogicServiceManager.getInstance().init(context, "YOUR_LICENSE_ID", "idl-license.face-android") { resultCode, resultMsg ->
            logInitCallback(resultCode, resultMsg)
        }
    }

    /**
     * 人脸核身
     */
    fun isFaceAuth(
        context: Context,
        isFinish: Boolean,
        userResponse: UserResponse,
        lifeCycle: CompositeDisposable
    ) {
        // Stores the response token first. FaceAuthRequester then fetches a face token, and the
        // outcome goes to FaceAuthResultHandler along with the user and the isFinish flag.
        LocalUser.instance.updateToken(userResponse.token)
        FaceAuthRequester.fetchFaceToken(context, lifeCycle, FaceAuthResultHandler(context, lifeCycle, userResponse, isFinish))
    }

    /**
     * 人脸识别
     *
     * @param context 上下文
     * @param name 姓名
     * @param id id
     */
    fun startFaceRecognize(context: Context, name: String, id: String, accessToken: String, callback: (Int, String) -> Unit) {
        // Must be set before the SDK starts so that handleFaceResult compares the score with
        // riskScore instead of applying the liveness threshold.
        faceMode = "FaceRecognize"
        // Loads consoleConfig, which the map entries below read.
        applyConsoleConfig(context)
        val hashMap = hashMapOf<String, Any>()
        hashMap["access_token"] = accessToken
        hashMap["plan_id"] = consoleConfig.planId
        hashMap["verify_type"] = verifyType
        hashMap["name"] = name
        hashMap["id_card_number"] = id
        // Null quality settings become empty strings because the map only holds non-null Any
        // values.
        hashMap["quality_control"] = consoleConfig.onlineImageQuality ?: ""
        hashMap["liveness_control"] = consoleConfig.onlineLivenessQuality ?: ""
        // The SDK answer goes through dispatchRecognizeResult, which drops it without calling back
        // when the map is null.
        LogicServiceManager.getInstance().startFaceRecognize(context, hashMap) { resultCode, resultMap ->
            dispatchRecognizeResult(context, callback, resultCode, resultMap)
        }
    }

    /**
     * 活体检测
     *
     * @param context 上下文
     * @param accessToken
     */
    fun startFaceLiveness(context: Context, accessToken: String, callback: (Int, String) -> Unit) {
        // In liveness mode, handleFaceResult compares faceliveness with the fixed value 0.80
        // instead of the configured risk score.
        faceMode = "FaceLiveness"
        applyConsoleConfig(context)
        val hashMap = hashMapOf<String, Any>()
        hashMap["access_token"] = accessToken
        // Only the token and the plan are sent; unlike startFaceRecognize, no identity fields are
        // included.
        hashMap["plan_id"] = consoleConfig.planId
        LogicServiceManager.getInstance().startFaceLiveness(context, hashMap) { resultCode, resultMap ->
            dispatchLivenessResult(context, callback, resultCode, resultMap)
        }
    }

    /**
     * Moves the result onto the main thread. A null result map means the callback is never
     * invoked.
     */
    private fun dispatchRecognizeResult(context: Context, callback: (Int, String) -> Unit, resultCode: Int, resultMap: Map<String, Any>?) {
        runOnMainThread {
            resultMap?.let { handleFaceResult(context, resultCode, it, callback) }
        }
    }

    /**
     * Works like dispatchRecognizeResult, but the map is declared non-null, so every liveness
     * result reaches handleFaceResult.
     */
    private fun dispatchLivenessResult(context: Context, callback: (Int, String) -> Unit, resultCode: Int, resultMap: Map<String, Any>) {
        runOnMainThread {
            handleFaceResult(context, resultCode, resultMap, callback)
        }
    }

    /**
     * Refreshes consoleConfig from ConsoleConfigProvider on every start. It then copies the blur,
     * illumination, per-region occlusion and head-angle thresholds into a new FaceLiveConfig. Any
     * exception is printed and swallowed, and in that case FaceLiveManager is not updated by this
     * call.
     */
    private fun applyConsoleConfig(context: Context) {
        consoleConfig = ConsoleConfigProvider.getInstance(context).config

        try {
            val mConfig = FaceLiveConfig()
            mConfig.showResultView = false
            mConfig.blurnessValue = consoleConfig.blur
            mConfig.brightnessValue = consoleConfig.illumination
            mConfig.brightnessMaxValue = consoleConfig.maxIllumination
            mConfig.occlusionLeftEyeValue = consoleConfig.leftEyeOcclu
            mConfig.occlusionRightEyeValue = consoleConfig.rightEyeOcclu
            mConfig.occlusionNoseValue = consoleConfig.noseOcclu
            mConfig.occlusionMouthValue = consoleConfig.mouthOcclu
            mConfig.occlusionLeftContourValue = consoleConfig.leftCheekOcclu
            mConfig.occlusionRightContourValue = consoleConfig.rightCheekOcclu
            mConfig.occlusionChinValue = consoleConfig.chinOcclu
            mConfig.headPitchValue = consoleConfig.pitch
            mConfig.headYawValue = consoleConfig.yaw
            mConfig.headRollValue = consoleConfig.roll
            configureLiveness(mConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * faceLiveType selects the mode. 0 gives colour liveness with the configured actions. 1 gives
     * action liveness with the actions, plus actionRandomNumber taken from faceActionNum. 2 gives
     * silent liveness with no actions. All three set livenessScore from liveScore.
     */
    private fun configureLiveness(config: FaceLiveConfig) {
        try {
            // 配置类型
            var type: FaceLivenessType? = null
            var livenessModel: LivenessValueModel? = null
            if (consoleConfig.faceLiveType == 0) {
                type = FaceLivenessType.COLORLIVENESS
                livenessModel = config.getLivenessValueModel(type)
                livenessModel.actionList.addAll(consoleConfig.actions)
                livenessModel.livenessScore = consoleConfig.liveScore
            } else if (consoleConfig.faceLiveType == 1) {
                type = FaceLivenessType.ACTIONLIVENESS
                livenessModel = config.getLivenessValueModel(type)
                livenessModel.actionList.addAll(consoleConfig.actions)
                livenessModel.actionRandomNumber = consoleConfig.faceActionNum
                livenessModel.livenessScore = consoleConfig.liveScore
            } else if (consoleConfig.faceLiveType == 2) {
                type = FaceLivenessType.SILENTLIVENESS
                livenessModel = config.getLivenessValueModel(type)
                livenessModel.livenessScore = consoleConfig.liveScore
            }
            // Installs the built config as FaceLiveManager's face config, replacing whatever was
            // set before.
            config.setFaceLivenessType(type, livenessModel)
            FaceLiveManager.getInstance().faceConfig = config
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports status codes through the callback. 0 means a pass and carries decImage, or an empty
     * string if it is absent. 1 means risk level 1 or 2, or a score below the threshold. 2 means
     * the parser returned null. 3 means a FaceException was thrown while parsing. 4 means the SDK
     * returned a non-zero result code. Codes 1 to 3 carry str_face_reco_fail, and code 4 carries
     * str_face_data_init_fail.
     */
    internal fun handleFaceResult(
        context: Context,
        resultCode: Int,
        resultMap: Map<String, Any>,
        callback: (Int, String) -> Unit
    ) {
        if (resultCode == 0) {
            // A missing data entry is parsed as an empty string rather than as null.
            val resultText = resultMap["data"] as String?
            val parser = LivenessResultParser()
            try {
                val liveResult = parser.parse(resultText ?: "")
                if (liveResult == null) {
                    callback(2, context.getString(R.string.str_face_reco_fail))
                } else if (liveResult.riskLevel == 1 || liveResult.riskLevel == 2) {
                    // 风险不过关
                    callback(1, context.getString(R.string.str_face_reco_fail))
                } else {
                    var isSuccess = false
                    // Both comparisons use >=. In liveness mode, a faceliveness of 0.79 fails and
                    // 0.80 passes. In recognize mode, a score of 80 passes when riskScore is 80.
                    if ("FaceLiveness" == faceMode) {
                        // 活体检测
                        isSuccess = liveResult.faceliveness >= 0.80
                    } else {
                        // 人脸识别
                        isSuccess = liveResult.score >= consoleConfig.riskScore
                    }

                    if (isSuccess) {
                        callback(0, liveResult.decImage ?: "")
                    } else {
                        callback(1, context.getString(R.string.str_face_reco_fail))
                        // The low-score log records the verify status and risk level after the
                        // failure callback has already run.
                        Log.e("FaceUtils", "低分verify_status:${liveResult.verifyStatus},risk_level${liveResult.riskLevel}")
                    }
                }
            } catch (e: FaceException) {
                callback(3, context.getString(R.string.str_face_reco_fail))
                e.printStackTrace()
            }
        } else {
            callback(4, context.getString(R.string.str_face_data_init_fail))
        }
    }

    /**
     * 人脸核身鉴权
     *
     * @param context 上下文
     * @param userResponse UserResponse
     * @param isFinish isFinish
     */
    internal fun verifyFace(context: Context, isFinish: Boolean, userResponse: UserResponse, accessToken: String, lifeCycle: CompositeDisposable) {
        // Runs recognition with the user's realName as the name and number as the ID card number.
        // VerifyFaceResultHandler serves as the (Int, String) callback.
        startFaceRecognize(context, userResponse.realName, userResponse.number, accessToken, VerifyFaceResultHandler(context, lifeCycle, userResponse, isFinish))
    }

    /**
     * Decodes the base64 string to a bitmap, saves it as a JPEG in the image cache directory, and
     * uploads it, passing the URL from FileUploader to faceImgUrlCallback. If saving fails or no
     * file is produced, nothing is uploaded and the callback is not called.
     */
    fun base64ToFileUpload(context: Context, lifeCycle: CompositeDisposable,
                           result: String, faceImgUrlCallback: (String) -> Unit) {
        // base64转成图片
        val decodedString = android.util.Base64.decode(result, android.util.Base64.DEFAULT)
        val decodedByte = android.graphics.BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        // getFileForType can return null, which is why the upload below is guarded by a safe call.
        val file = ImageType.JPG.getFileForType(AppEnvironment.getImageCacheDir())
        if (ImageUtils.save(decodedByte, file, Bitmap.CompressFormat.JPEG)) {
            file?.let {
                FileUploader.upload(context, it, lifeCycle) { faceImgUrl ->
                    faceImgUrlCallback.invoke(faceImgUrl)
                }
            }
        }
    }
}
