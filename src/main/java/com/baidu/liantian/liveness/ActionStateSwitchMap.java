/*
 * Both arrays are filled once in the static block. faceStatusNewEnumMap marks only the no-face
 * status with 1, leaving every other ordinal at 0. stateMap gives each listed ActionState its
 * branch number.
 */
package com.baidu.liantian.liveness;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

import com.baidu.liantian.liveness.FaceLivenessDetector.ActionState;

/**
 * FaceLivenessDetector.processFrame 中两个 switch 的分支表。
 */
final class ActionStateSwitchMap {

    /** 按 FaceStatusNewEnum.ordinal()：1 为未检测到人脸，其余走默认分支 */
    static final int[] faceStatusNewEnumMap = new int[FaceStatusNewEnum.values().length];

    /** 按 state - 1：各状态对应的分支，0 为不处理 */
    static final int[] stateMap = new int[ActionState.values().length];

    static {
        faceStatusNewEnumMap[FaceStatusNewEnum.DetectRemindCodeNoFaceDetected.ordinal()] = 1;
        // State constants are used one-based, so a state equal to 1 fills index 0; the array
        // length is the number of ActionState values.
        stateMap[ActionState.FACE_DETECT - 1] = 1;
        stateMap[ActionState.LIVENESS_ACTION - 1] = 2;
        stateMap[ActionState.ACTION_DONE - 1] = 3;
        stateMap[ActionState.AURA_COLOR - 1] = 4;
        stateMap[ActionState.AURA_SCORE - 1] = 5;
        stateMap[ActionState.AURA_TIMEOUT - 1] = 6;
        stateMap[ActionState.COLOR_RESULT - 1] = 7;
    }
}
