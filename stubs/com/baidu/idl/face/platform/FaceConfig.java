// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.FaceConfig): the settings of a liveness check.
package com.baidu.idl.face.platform;

public class FaceConfig {

    private long timeDetectModule = 15000;
    private long timeLivenessCourse = 8000;
    private long frameDistance = 200;
    private long timeAuraDistance = 500;
    private int isMirror = 0;
    private boolean openBackCamera = false;
    private boolean openLivenessColor = true;
    private int cacheImageNum = 3;
    private int cropHeight = 640;
    private int cropWidth = 480;
    private float livenessColorValue = 0.5f;

    /** Longest time (ms) a face may stay unusable, and a whole check may run. */
    public long getTimeDetectModule() {
        return timeDetectModule;
    }

    public void setTimeDetectModule(long timeDetectModule) {
        this.timeDetectModule = timeDetectModule;
    }

    /** Time (ms) one action may take before it is reported as timed out. */
    public long getTimeLivenessCourse() {
        return timeLivenessCourse;
    }

    public void setTimeLivenessCourse(long timeLivenessCourse) {
        this.timeLivenessCourse = timeLivenessCourse;
    }

    /** Least time (ms) between two frames saved in the background. */
    public long getFrameDistance() {
        return frameDistance;
    }

    /** Time (ms) between two steps of the colour flashes. */
    public long getTimeAuraDistance() {
        return timeAuraDistance;
    }

    public void setTimeAuraDistance(long timeAuraDistance) {
        this.timeAuraDistance = timeAuraDistance;
    }

    /** 1 when the preview is mirrored. */
    public int getIsMirror() {
        return isMirror;
    }

    public boolean isOpenBackCamera() {
        return openBackCamera;
    }

    public boolean isOpenLivenessColor() {
        return openLivenessColor;
    }

    /** Face images kept before the actions start. */
    public int getCacheImageNum() {
        return cacheImageNum;
    }

    public void setCacheImageNum(int cacheImageNum) {
        this.cacheImageNum = cacheImageNum;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    /** Score a flash colour must beat to count as seen. */
    public float getLivenessColorValue() {
        return livenessColorValue;
    }

    public void setLivenessColorValue(float livenessColorValue) {
        this.livenessColorValue = livenessColorValue;
    }
}
