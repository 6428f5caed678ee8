// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.FaceStatusNewEnum): the statuses a liveness check reports.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeNoFaceDetected,
    DetectRemindCodeBeyondPreviewFrame,
    DetectRemindCodeTimeout,
    FaceLivenessActionTypeLiveEye,
    FaceLivenessActionTypeLiveMouth,
    FaceLivenessActionTypeLivePitchUp,
    FaceLivenessActionTypeLivePitchDown,
    FaceLivenessActionTypeLiveYawLeft,
    FaceLivenessActionTypeLiveYawRight,
    FaceLivenessActionComplete,
    FaceLivenessActionCodeTimeout,
    FaceLivenessSilentNoPass,
    AuraStart,
    AuraColorChange,
    AuraColorError,
    AuraLivenessScoreError
}
