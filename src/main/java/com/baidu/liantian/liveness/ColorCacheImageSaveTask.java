/*
 * Runnable that writes one NV21 preview frame as a rotated JPEG into an image folder under the
 * app's files directory, naming the file with TimeManager.getDateDetail(). When the detector's
 * resetOnFrame flag is set, it first deletes that folder and clears the flag, so the first frame
 * after a reset starts an empty folder. The frame is compressed to JPEG, decoded to a bitmap,
 * rotated by the camera rotation and saved. Any exception prints its message and drops the frame.
 */
package com.baidu.liantian.liveness;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.baidu.idl.face.platform.manager.TimeManager;
import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.baidu.idl.face.platform.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

final class ColorCacheImageSaveTask implements Runnable {
    final FaceLivenessDetector capture;
    final byte[] frameBytes;

    ColorCacheImageSaveTask(FaceLivenessDetector capture, byte[] frameBytes) {
        this.capture = capture;
        this.frameBytes = frameBytes;
    }

    @Override
    public final void run() {
        try {
            if (capture.resetOnFrame) {
                FileUtils.deleteDir(new File(capture.context.getFilesDir() + "/image"));
                capture.resetOnFrame = false;
            }

            // Width and height come from previewRect's height and width, and the crop rect below
            // uses the same order so it spans the whole buffer.
            YuvImage yuv = new YuvImage(
                    frameBytes,
                    ImageFormat.NV21,
                    capture.previewRect.height(),
                    capture.previewRect.width(),
                    null
            );
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuv.compressToJpeg(
                    new Rect(0, 0, capture.previewRect.height(), capture.previewRect.width()),
                    90, baos);
            Bitmap src = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
            baos.close();

            // For a camera rotation of 90, the front camera turns the bitmap 270 degrees and the
            // back camera 90.
            int angle = 360 - capture.cameraRotation;
            if (capture.config.isOpenBackCamera()) {
                angle = 180 - capture.cameraRotation;
            }
            Bitmap rotated = BitmapUtils.rotateBitmap(angle, src);

            String outPath = null;
            File filesDir = capture.context.getFilesDir();
            if (filesDir != null) {
                File imageDir = new File(filesDir.toString() + "/image");
                if (!imageDir.exists()) {
                    imageDir.mkdir();
                }
                outPath = imageDir + "/" + TimeManager.getDateDetail() + ".jpg";
            }
            // getFilesDir returning null leaves no path, so nothing is written.
            if (outPath == null) {
                return;
            }
            File out = new File(outPath);
            BitmapUtils.saveBitmap(out, rotated);
            rotated.recycle();
        } catch (Exception ex) {
            System.err.print(ex.getMessage());
        }
    }
}
