/*
 * checkFrame looks only at faces[0]: no face gives the no-face status, and a face outside
 * detectRect is reported as beyond the preview frame. Otherwise the face is judged on its score
 * alone. checkFace applies the same score test to one face and keeps its score, or 0 when the test
 * fails, in currentScore.
 */
package com.baidu.liantian.liveness;

import android.graphics.Rect;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.FaceExtInfo;

/**
 * 检查每帧的人脸是否可用：须检测到、置信度足够并位于检测区域内。连续不可用超过
 * getTimeDetectModule() 毫秒即为检测超时。
 */
final class LivenessChecker {

    /** 可用人脸的最低检测置信度 */
    private static final float MIN_FACE_SCORE = 0.5f;

    /** 最近一次 checkFace 通过时的人脸分数 */
    float currentScore;

    boolean detectTimedOut;

    /** 本轮不可用开始的时间，0 表示当前可用；reset() 不清除它 */
    private long unusableSince;

    FaceStatusNewEnum checkFrame(Rect detectRect, FaceExtInfo[] faces, FaceConfig config) {
        FaceStatusNewEnum status;
        if (faces == null || faces.length == 0) {
            status = FaceStatusNewEnum.DetectRemindCodeNoFaceDetected;
        } else if (detectRect != null && !detectRect.contains(faces[0].getFaceRect())) {
            status = FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame;
        } else {
            status = checkFaceStatus(faces[0], config);
        }
        long now = System.currentTimeMillis();
        if (status == FaceStatusNewEnum.OK) {
            unusableSince = 0;
            detectTimedOut = false;
        } else if (unusableSince == 0) {
            unusableSince = now;
        } else if (now - unusableSince > config.getTimeDetectModule()) {
            detectTimedOut = true;
        }
        return status;
    }

    FaceStatusNewEnum checkFace(FaceExtInfo face, FaceConfig config) {
        FaceStatusNewEnum status = checkFaceStatus(face, config);
        currentScore = status == FaceStatusNewEnum.OK ? face.getScore() : 0f;
        return status;
    }

    static FaceStatusNewEnum checkFaceStatus(FaceExtInfo face, FaceConfig config) {
        return face != null && face.getScore() >= MIN_FACE_SCORE
                ? FaceStatusNewEnum.OK : FaceStatusNewEnum.DetectRemindCodeNoFaceDetected;
    }

    void reset() {
        currentScore = 0f;
    }
}
