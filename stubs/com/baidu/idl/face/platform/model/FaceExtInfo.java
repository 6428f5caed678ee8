// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.model.FaceExtInfo): a found face as the liveness
// strategies use it.
package com.baidu.idl.face.platform.model;

import android.graphics.Rect;

import com.baidu.idl.main.facesdk.FaceInfo;

public class FaceExtInfo {

    private final long faceId;
    private final Rect faceRect;
    private final float score;
    private final float[] mLandmarks;

    public FaceExtInfo(FaceInfo info) {
        faceId = info.faceID;
        faceRect = new Rect(Math.round(info.centerX - info.width / 2), Math.round(info.centerY - info.height / 2),
                Math.round(info.centerX + info.width / 2), Math.round(info.centerY + info.height / 2));
        score = info.score;
        mLandmarks = info.landmarks;
    }

    public long getFaceId() {
        return faceId;
    }

    public Rect getFaceRect() {
        return new Rect(faceRect);
    }

    public float getScore() {
        return score;
    }

    public float[] getmLandmarks() {
        return mLandmarks;
    }
}
