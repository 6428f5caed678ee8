// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.model.b_2): one frame's detection: the faces, their
// status and the time.
package com.baidu.idl.face.platform.model;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

public class b_2 {

    private FaceExtInfo[] faces;
    private FaceStatusNewEnum status;
    private long time;

    public void a(FaceExtInfo[] faces) {
        this.faces = faces;
    }

    public void a(FaceStatusNewEnum status) {
        this.status = status;
    }

    public void a(long time) {
        this.time = time;
    }

    public FaceExtInfo[] a() {
        return faces;
    }

    public FaceStatusNewEnum b() {
        return status;
    }
}
