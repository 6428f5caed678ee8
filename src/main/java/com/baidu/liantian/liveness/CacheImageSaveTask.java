/*
 * Turns one NV21 preview frame into a JPEG, decodes it, rotates it and writes it as a time-named
 * file under the app's image folder; LivenessCapture submits it to its executor. When the
 * capture's cacheDirty flag is set, the whole folder is deleted first and the flag cleared. Any
 * exception is printed and that frame is dropped.
 */
package com.baidu.liantian.liveness;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.baidu.idl.face.platform.manager.TimeManager;
import com.baidu.idl.face.platform.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

final class CacheImageSaveTask implements Runnable {
    final LivenessCapture capture;
    final byte[] frameBytes;

    @Override
    public final void run() {
        try {
            if (capture.cacheDirty) {
                capture.clearImageCache();
                capture.cacheDirty = false;
            }

            // The buffer is read with the preview's height as the image width and its width as the
            // height, and the full image is compressed at quality 90.
            YuvImage yuvImage = new YuvImage(
                    frameBytes, ImageFormat.NV21,
                    capture.previewRect.height(),
                    capture.previewRect.width(),
                    null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Rect rect = new Rect(0, 0,
                    capture.previewRect.height(),
                    capture.previewRect.width());
            yuvImage.compressToJpeg(rect, 90, stream);
            Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            stream.close();

            int angle = capture.cameraAngle;
            if (capture.faceConfig.isOpenBackCamera()) {
                // Example: a cameraAngle of 90 rotates by 90 for the back camera and by 270 for
                // the front camera.
                angle = 180 - angle;
            } else {
                angle = 360 - angle;
            }
            Bitmap rotated = BitmapUtils.rotateBitmap(angle, bitmap);

            File imageDir = capture.context.getFilesDir();
            String imagePath = null;
            if (capture.context != null && imageDir != null) {
                File dir = new File(imageDir.toString() + "/image");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // The file name comes from the current date detail, so each saved frame gets its
                // own file.
                imagePath = dir + "/" + TimeManager.getDateDetail() + ".jpg";
            }
            if (imagePath == null) {
                return;
            }
            BitmapUtils.saveBitmap(new File(imagePath), rotated);
            rotated.recycle();
        } catch (Exception e) {
            System.err.print(e.getMessage());
        }
    }

    CacheImageSaveTask(LivenessCapture capture, byte[] frameBytes) {
        this.capture = capture;
        this.frameBytes = frameBytes;
    }
}
