// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.model.a_2): a frame taken under one flash colour, with
// the face's landmarks in it.
package com.baidu.idl.face.platform.model;

import android.graphics.Bitmap;

public class a_2 {

    private float[] landmarks;
    private Bitmap bitmap;

    public void a(float[] landmarks) {
        this.landmarks = landmarks;
    }

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap a() {
        return bitmap;
    }

    public float[] b() {
        return landmarks;
    }
}
