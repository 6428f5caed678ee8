/*
 * Releases a camera, ignoring null and logging instead of throwing if the release fails.
 */
package com.baidu.liantian.l;

import android.hardware.Camera;

import com.baidu.liantian.utility.LogUtil;

public final class CameraUtil {

    public static void releaseCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.release();
        } catch (Throwable t) {
            LogUtil.logError();
        }
    }
}
