/*
 * Wraps each detected FaceInfo in a FaceExtInfo, and turns crop images and source frames into
 * ImageInfo entries. Each image method returns a one-element list holding a JPEG at quality 90,
 * Base64-encoded, along with the encoded bitmap's width and height.
 */
package com.baidu.liantian.extract;

import android.graphics.Bitmap;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.baidu.idl.main.facesdk.FaceInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 把检测到的人脸转成活体检测使用的信息，并把人脸图片（裁剪图与原图）编码为 Base64 JPEG。
 */
public final class FaceExtractor {

    /** 由检测策略在取图前设置；原图按其中的裁剪尺寸缩小。 */
    public FaceConfig faceConfig;

    public FaceExtInfo[] extractExtInfos(FaceInfo[] faceInfos) {
        // A null input gives an empty array rather than null, so callers can loop over the result
        // without a check.
        if (faceInfos == null) {
            return new FaceExtInfo[0];
        }
        FaceExtInfo[] extInfos = new FaceExtInfo[faceInfos.length];
        for (int i = 0; i < faceInfos.length; i++) {
            extInfos[i] = new FaceExtInfo(faceInfos[i]);
        }
        return extInfos;
    }

    public ArrayList<ImageInfo> extractCropImages(FaceExtInfo faceInfo, BDFaceImageInstance cropImage) {
        ArrayList<ImageInfo> images = new ArrayList<>();
        images.add(toImageInfo(cropImage.getImage()));
        return images;
    }

    public ArrayList<ImageInfo> extractSrcImages(FaceExtInfo faceInfo, BDFaceImageInstance image) {
        Bitmap src = image.getImage();
        if (faceConfig != null) {
            // Scaling happens before encoding, so the reported width and height are those of the
            // scaled bitmap.
            src = BitmapUtils.scale(src, faceConfig.getCropWidth(), faceConfig.getCropHeight());
        }
        ArrayList<ImageInfo> images = new ArrayList<>();
        images.add(toImageInfo(src));
        return images;
    }

    private static ImageInfo toImageInfo(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the Base64 text on a single line with no newline characters.
        return new ImageInfo(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP), bitmap.getWidth(),
                bitmap.getHeight());
    }
}
