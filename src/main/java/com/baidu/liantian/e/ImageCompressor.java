/*
 * Produces PNG byte arrays from images: one method shrinks a large Bitmap to 400x300 before
 * encoding, the other converts a raw NV21 camera frame to an RGBA Bitmap with RenderScript and
 * then encodes it. Both methods catch every Throwable, log it and return an empty array instead of
 * null, and release what they created in finally blocks.
 */
package com.baidu.liantian.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.baidu.liantian.utility.LogUtil;

import java.io.ByteArrayOutputStream;

/**
 * The two size fields are not final, so changing them alters both the scale target of
 * compressBitmap and the fixed output size of yuvToPng.
 */
public final class ImageCompressor {

    /** 预览图片宽度(特征图片)  **/
    private static int FEATURE_IMAGE_WIDTH = 400;
    /** 预览图片高度(特征图片)  **/
    private static int FEATURE_IMAGE_HEIGHT = 300;

    /**
     * 压缩bmp大图
     *
     * @param bitmap 原图
     * @return 压缩后图片
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        Bitmap scaledBitmap;
        try {
            // Scaling happens only when both sides exceed the target: 640x480 becomes 400x300, but
            // 800x200 is encoded at its own size because its height is not above 300.
            if (bitmap.getWidth() > FEATURE_IMAGE_WIDTH && bitmap.getHeight() > FEATURE_IMAGE_HEIGHT) {
                scaledBitmap = BitmapUtils.scale(bitmap, FEATURE_IMAGE_WIDTH, FEATURE_IMAGE_HEIGHT);
                baos = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality value 50 here and in the other
                // compress calls.
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                byte[] temp = baos.toByteArray();
                scaledBitmap.recycle();
                return temp;
            }
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            return baos.toByteArray();
        } catch (Throwable t) {
            // A null bitmap or an encoding failure ends here, and the method falls through to
            // return an empty array.
            LogUtil.logError();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Throwable t) {
                    LogUtil.logError();
                }
            }
        }
        return new byte[0];
    }

    /**
     * yuv转png
     * @param context context
     * @param imgData nv21 bytes
     * @return png bytes
     */
    @SuppressLint("NewApi")
    public static byte[] yuvToPng(Context context, byte[] imgData) {
        Bitmap bitmap;
        ByteArrayOutputStream baos = null;
        RenderScript rs = null;
        ScriptIntrinsicYuvToRGB yuvToRgb = null;
        Allocation yuvIn = null;
        Allocation rgbOut = null;
        try {
            rs = RenderScript.create(context);
            yuvToRgb = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
            // The input allocation is a flat byte buffer sized to imgData, while the output size
            // is fixed, so the frame is read as a 400x300 NV21 image, which takes 400*300*3/2 =
            // 180000 bytes.
            Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(imgData.length);
            Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(FEATURE_IMAGE_WIDTH).setY(FEATURE_IMAGE_HEIGHT);
            yuvIn = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
            rgbOut = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
            yuvIn.copyFrom(imgData);
            yuvToRgb.setInput(yuvIn);
            // forEach writes the converted pixels into rgbOut, and copyTo then copies them into a
            // new ARGB_8888 Bitmap of the same size.
            yuvToRgb.forEach(rgbOut);
            bitmap = Bitmap.createBitmap(FEATURE_IMAGE_WIDTH, FEATURE_IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
            rgbOut.copyTo(bitmap);

            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            return baos.toByteArray();
        } catch (Throwable t) {
            LogUtil.logError();
        } finally {
            // Each RenderScript object is destroyed in its own try block, so a failure in one
            // release does not skip the others.
            try {
                if (rs != null) {
                    rs.destroy();
                }
            } catch (Throwable t) {
                LogUtil.logError();
            }
            try {
                if (yuvToRgb != null) {
                    yuvToRgb.destroy();
                }
            } catch (Throwable t) {
                LogUtil.logError();
            }
            try {
                if (yuvIn != null) {
                    yuvIn.destroy();
                }
            } catch (Throwable t) {
                LogUtil.logError();
            }
            try {
                if (rgbOut != null) {
                    rgbOut.destroy();
                }
            } catch (Throwable t) {
                LogUtil.logError();
            }
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (Throwable t) {
                LogUtil.logError();
            }
        }
        return new byte[0];
    }
}
