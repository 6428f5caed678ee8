/*
 * Runnable posted by CameraPreviewManager.release that tears the camera down on the main thread.
 * It clears the camera's callbacks, stops the preview, releases and nulls the camera, removes the
 * manager from the surface holder, then calls and clears the release callback.
 */
package com.baidu.liantian.e;

import com.baidu.liantian.l.CameraUtil;
import com.baidu.liantian.utility.LogUtil;

final class CameraReleaseTask implements Runnable {
    final CameraPreviewManager owner;

    CameraReleaseTask(CameraPreviewManager manager) {
        this.owner = manager;
    }

    @Override
    public final void run() {
        try {
            this.owner.isPreviewing = false;
            if (this.owner.camera != null) {
                try {
                    this.owner.camera.setErrorCallback(null);
                    this.owner.camera.setPreviewCallback(null);
                    this.owner.camera.stopPreview();
                } catch (Throwable t) {
                    LogUtil.logError();
                } finally {
                    CameraUtil.releaseCamera(this.owner.camera);
                    this.owner.camera = null;
                }
            }
            if (this.owner.surfaceHolder != null) {
                this.owner.surfaceHolder.removeCallback(this.owner);
            }
            // If release ran twice before this task, the first task calls the newer callback and
            // clears it, so the second task finds null and calls nothing.
            if (this.owner.releaseCallback != null) {
                this.owner.releaseCallback.onReleased();
                CameraPreviewManager.clearReleaseCallback(this.owner);
            }
        } catch (Throwable t2) {
            LogUtil.logError();
        }
    }
}
