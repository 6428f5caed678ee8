// Stand-in for Baidu's face engine (com.baidu.idl.main.facesdk.FaceInfo): one face found in a frame.
package com.baidu.idl.main.facesdk;

public class FaceInfo {

    /** Tracking id: the same while the face stays in view. */
    public final int faceID;
    public final float centerX;
    public final float centerY;
    public final float width;
    public final float height;
    /** Detection confidence, 0 to 1. */
    public final float score;
    /** Landmark points x0, y0, x1, y1, ...; the stand-in gives the four corners of the face. */
    public final float[] landmarks;

    public FaceInfo(int faceID, float centerX, float centerY, float width, float height, float score, float[] landmarks) {
        this.faceID = faceID;
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.score = score;
        this.landmarks = landmarks;
    }
}
