// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.utils.BitmapUtils): bitmap helpers.
package com.baidu.idl.face.platform.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapUtils {

    /** Rotates clockwise by a multiple of 90 degrees (any other angle is taken to the nearest one). */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        int turns = Math.round((((angle % 360) + 360) % 360) / 90f) % 4;
        if (turns == 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int outW = turns == 2 ? w : h;
        int outH = turns == 2 ? h : w;
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                if (turns == 1) {
                    out[x * outW + (h - 1 - y)] = p;
                } else if (turns == 2) {
                    out[(h - 1 - y) * outW + (w - 1 - x)] = p;
                } else {
                    out[(w - 1 - x) * outW + y] = p;
                }
            }
        }
        return Bitmap.createBitmap(out, outW, outH, Bitmap.Config.ARGB_8888);
    }

    public static void saveBitmap(File file, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A mutable copy of a frame's image, which stays valid after the frame is released. */
    public static Bitmap getInstaceBmp(Bitmap image) {
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Scales down to fit within maxWidth x maxHeight, keeping the aspect ratio. */
    public static Bitmap scale(Bitmap bitmap, int maxWidth, int maxHeight) {
        float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (ratio >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }
}
