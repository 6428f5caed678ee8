// Stand-in for Baidu's face engine (com.baidu.idl.main.facesdk.model.BDFaceImageInstance): one frame, held upright as
// an ARGB bitmap (an NV21 frame is converted, rotated and mirrored as given).
package com.baidu.idl.main.facesdk.model;

import android.graphics.Bitmap;

import com.baidu.idl.face.platform.utils.BitmapUtils;

public class BDFaceImageInstance {

    private final Bitmap image;

    /**
     * The type argument is ignored and data is always read as NV21, whereas Baidu's engine decodes
     * the buffer by the image type given.
     */
    public BDFaceImageInstance(byte[] data, int width, int height, BDFaceSDKCommon.BDFaceImageType type,
                               int rotation, int mirror) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = data[y * width + x] & 0xFF;
                int uv = width * height + (y / 2) * width + (x / 2) * 2;
                int v = (data[uv] & 0xFF) - 128;
                int u = (data[uv + 1] & 0xFF) - 128;
                int r = clamp(luma + 1.402f * v);
                int g = clamp(luma - 0.344f * u - 0.714f * v);
                int b = clamp(luma + 1.772f * u);
                argb[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap frame = BitmapUtils.rotateBitmap(rotation, Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
        if (mirror == 1) {
            int w = frame.getWidth();
            int h = frame.getHeight();
            int[] pixels = new int[w * h];
            int[] mirrored = new int[w * h];
            frame.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    mirrored[y * w + x] = pixels[y * w + w - 1 - x];
                }
            }
            frame = Bitmap.createBitmap(mirrored, w, h, Bitmap.Config.ARGB_8888);
        }
        image = frame;
    }

    public BDFaceImageInstance(Bitmap bitmap) {
        image = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    public Bitmap getImage() {
        return image;
    }

    public void destory() {
        image.recycle();
    }
}
