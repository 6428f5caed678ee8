// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.model.b_2): one frame's detection: the faces and their
// status.
package com.baidu.idl.face.platform.model;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

public class b_2 {

    private FaceExtInfo[] faces;
    private FaceStatusNewEnum status;

    public void a(FaceExtInfo[] faces) {
        this.faces = faces;
    }

    public void a(FaceStatusNewEnum status) {
        this.status = status;
    }

    /** The frame's time: the strategies stamp it, nothing reads it back, so it is not kept. */
    public void a(long time) {
    }

    public FaceExtInfo[] a() {
        return faces;
    }

    public FaceStatusNewEnum b() {
        return status;
    }
}
