/* Stand-in for Baidu's face liveness kit: the settings of one kind of liveness check. */
package com.baidu.idl.facelive.api.entity

import com.baidu.idl.face.platform.LivenessTypeEnum

class LivenessValueModel {
    val actionList: MutableList<LivenessTypeEnum> = mutableListOf()
    var livenessScore = 0f
    var actionRandomNumber = 0
}
