/*
 * open stores the camera and holder and registers this object as the holder's callback. Preview
 * starts at once when the surface is already valid, otherwise on surfaceCreated, and
 * surfaceDestroyed stops it. release stores the callback and posts a CameraReleaseTask to the main
 * looper, which stops, releases and clears the camera, unregisters from the holder and fires the
 * callback. The camera, holder, preview flag and callback fields are package-visible so that task
 * can reset them.
 */
package com.baidu.liantian.e;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.baidu.liantian.utility.LogUtil;

/**
 * 在一个 SurfaceHolder 上显示相机预览，并在主线程上释放相机。
 */
public final class CameraPreviewManager implements SurfaceHolder.Callback {

    public interface ReleaseCallback {
        void onReleased();
    }

    /**
     * Cleared by the release task on the main looper; volatile makes that write visible to threads
     * that later read it.
     */
    volatile boolean isPreviewing;

    Camera camera;

    SurfaceHolder surfaceHolder;

    ReleaseCallback releaseCallback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** 打开相机，surface 可用后开始预览。 */
    public void open(int cameraId, SurfaceHolder holder) {
        camera = Camera.open(cameraId);
        surfaceHolder = holder;
        holder.addCallback(this);
        // Without this check, a surface created before addCallback would never deliver
        // surfaceCreated and the preview would not start.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    /** 停止预览并释放相机，完成后回调一次 callback。 */
    public void release(ReleaseCallback callback) {
        releaseCallback = callback;
        handler.post(new CameraReleaseTask(this));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // After the release task has nulled the camera, a late surface event does nothing.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            isPreviewing = true;
        } catch (Throwable t) {
            LogUtil.logError();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null && isPreviewing) {
            camera.stopPreview();
            isPreviewing = false;
        }
    }

    /** 释放回调只触发一次。 */
    static void clearReleaseCallback(CameraPreviewManager manager) {
        manager.releaseCallback = null;
    }
}
