// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.model.FaceDetectResult): one frame's detection: the faces
// and their status.
package com.baidu.idl.face.platform.model;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

public class FaceDetectResult {

    private FaceExtInfo[] faces;
    private FaceStatusNewEnum status;

    public void setFaceInfos(FaceExtInfo[] faces) {
        this.faces = faces;
    }

    public void setStatus(FaceStatusNewEnum status) {
        this.status = status;
    }

    /** The frame's time: the strategies stamp it, nothing reads it back, so it is not kept. */
    public void setTime(long time) {
    }

    public FaceExtInfo[] getFaceInfos() {
        return faces;
    }

    public FaceStatusNewEnum getStatus() {
        return status;
    }
}
