// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.FaceEnvironment): fixed timings and the tip text of each
// status.
package com.baidu.idl.face.platform;

import com.ww.jiaoyu.R;

public class FaceEnvironment {

    /** A face lost for less than this (ms) after an action is done does not reset the check. */
    public static final long TIME_DETECT_NO_FACE_CONTINUOUS = 500L;

    /** The string resource of a status's tip, or 0 when it has none. */
    public static int getTipsId(FaceStatusNewEnum status) {
        switch (status) {
            case DetectRemindCodeBeyondPreviewFrame:
                return R.string.baidu_face_tip_move_in;
            case DetectRemindCodeNoFaceDetected:
                return R.string.baidu_face_tip_no_face;
            case DetectRemindCodeTimeout:
                return R.string.baidu_face_tip_timeout;
            case FaceLivenessActionTypeLiveEye:
                return R.string.baidu_face_tip_eye;
            case FaceLivenessActionTypeLiveMouth:
                return R.string.baidu_face_tip_mouth;
            case FaceLivenessActionTypeLivePitchUp:
                return R.string.baidu_face_tip_pitch_up;
            case FaceLivenessActionTypeLivePitchDown:
                return R.string.baidu_face_tip_pitch_down;
            case FaceLivenessActionTypeLiveYawLeft:
                return R.string.baidu_face_tip_yaw_left;
            case FaceLivenessActionTypeLiveYawRight:
                return R.string.baidu_face_tip_yaw_right;
            case FaceLivenessActionComplete:
                return R.string.baidu_face_tip_action_done;
            case FaceLivenessActionCodeTimeout:
                return R.string.baidu_face_tip_action_timeout;
            case AuraStart:
            case AuraColorChange:
                return R.string.baidu_face_tip_aura;
            case OK:
                return R.string.baidu_face_tip_ok;
            case FaceLivenessSilentNoPass:
            case AuraColorError:
            case AuraLivenessScoreError:
                return R.string.baidu_face_tip_failed;
            default:
                return 0;
        }
    }
}
