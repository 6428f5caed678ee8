// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.model.AuraImage): a frame taken under one flash colour,
// with the face's landmarks in it.
package com.baidu.idl.face.platform.model;

import android.graphics.Bitmap;

public class AuraImage {

    private float[] landmarks;
    private Bitmap bitmap;

    public void setLandmarks(float[] landmarks) {
        this.landmarks = landmarks;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float[] getLandmarks() {
        return landmarks;
    }
}
