/* Stand-in for Baidu's face liveness kit: the capture settings (image quality limits and the liveness check). */
package com.baidu.idl.facelive.api.entity

class FaceLiveConfig {
    var showResultView = true
    var blurnessValue = 0f
    var brightnessValue = 0f
    var brightnessMaxValue = 0f
    var occlusionLeftEyeValue = 0f
    var occlusionRightEyeValue = 0f
    var occlusionNoseValue = 0f
    var occlusionMouthValue = 0f
    var occlusionLeftContourValue = 0f
    var occlusionRightContourValue = 0f
    var occlusionChinValue = 0f
    var headPitchValue = 0
    var headYawValue = 0
    var headRollValue = 0

    private val livenessValues = mutableMapOf<FaceLivenessType, LivenessValueModel>()
    var livenessType: FaceLivenessType? = null
        private set

    fun getLivenessValueModel(type: FaceLivenessType): LivenessValueModel =
        livenessValues.getOrPut(type) { LivenessValueModel() }

    fun setFaceLivenessType(type: FaceLivenessType?, model: LivenessValueModel?) {
        livenessType = type
        if (type != null && model != null) livenessValues[type] = model
    }
}
