// Stand-in for Baidu's face engine (com.baidu.idl.face.platform.FaceSDKManager), which finds faces with its own models.
// This one finds in each frame what the tester put there: the face is the bright area (luma 100 or more) on a dark
// background, eyes and mouth are dark areas inside it (eye band at 20-45 % of its height, mouth band at 60-90 %), a
// head move shifts it, and a screen flash shows as the face's colour.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.main.facesdk.FaceInfo;
import com.baidu.idl.main.facesdk.model.BDFaceColorLiveInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon.BDFaceActionLiveType;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon.BDFaceFaceColorLiveType;

import java.util.concurrent.atomic.AtomicInteger;

public class FaceSDKManager {

    private static final int FACE_LUMA = 100;
    private static final int DARK_LUMA = 60;
    private static final int MIN_FACE_PIXELS = 16;
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private final FaceConfig faceConfig = new FaceConfig();
    private Rect lastFace;
    private int faceId;
    private int nextFaceId = 1;
    /** The face when the current action began; resetAction() clears it. */
    private Rect actionStart;
    private float startEyeDark;
    private float startMouthDark;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    /** Finds the face; it keeps its id while it overlaps the face of the frame before. */
    public synchronized FaceInfo[] detect(BDFaceImageInstance image) {
        Bitmap bitmap = image.getImage();
        int w = bitmap.getWidth();
        int[] pixels = pixels(bitmap);
        int left = w, top = bitmap.getHeight(), right = -1, bottom = -1, count = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (luma(pixels[i]) >= FACE_LUMA) {
                count++;
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
            }
        }
        if (count < MIN_FACE_PIXELS) {
            lastFace = null;
            return new FaceInfo[0];
        }
        Rect face = new Rect(left, top, right + 1, bottom + 1);
        if (lastFace == null || !Rect.intersects(lastFace, face)) {
            faceId = nextFaceId++;
        }
        lastFace = face;
        float[] corners = {face.left, face.top, face.right, face.top, face.right, face.bottom, face.left, face.bottom};
        return new FaceInfo[]{new FaceInfo(faceId, face.exactCenterX(), face.exactCenterY(), face.width(),
                face.height(), count / (float) (face.width() * face.height()), corners)};
    }

    /** Forgets the pose an action is measured from: the next action check starts from the face as it is then. */
    public synchronized void resetAction() {
        actionStart = null;
    }

    /** The face cut out and scaled to the given size, or null when it lies outside the frame. */
    public BDFaceImageInstance cropFace(BDFaceImageInstance image, float[] landmarks, int cropHeight, int cropWidth) {
        Bitmap bitmap = image.getImage();
        Rect box = bounds(landmarks);
        if (!box.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || box.isEmpty()) {
            return null;
        }
        Bitmap crop = Bitmap.createBitmap(bitmap, box.left, box.top, box.width(), box.height());
        return new BDFaceImageInstance(Bitmap.createScaledBitmap(crop, cropWidth, cropHeight, true));
    }

    /** Liveness score of one frame, 0 to 1: how far the face's brightness stands out from its surroundings. */
    public float livenessScore(BDFaceImageInstance image, float[] landmarks) {
        Bitmap bitmap = image.getImage();
        int w = bitmap.getWidth();
        int[] pixels = pixels(bitmap);
        Rect box = bounds(landmarks);
        long inside = 0, outside = 0;
        int insideCount = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (box.contains(i % w, i / w)) {
                inside += luma(pixels[i]);
                insideCount++;
            } else {
                outside += luma(pixels[i]);
            }
        }
        if (insideCount == 0) {
            return 0f;
        }
        int outsideCount = pixels.length - insideCount;
        float contrast = inside / (float) insideCount - (outsideCount == 0 ? 0f : outside / (float) outsideCount);
        return Math.max(0f, Math.min(1f, contrast / 255f));
    }

    /** Sets result to 1 when the face shows the action, measured from the face when the action began. */
    public int detectAction(BDFaceActionLiveType type, BDFaceImageInstance image, FaceExtInfo face,
                            AtomicInteger result) {
        Bitmap bitmap = image.getImage();
        int[] pixels = pixels(bitmap);
        Rect box = face.getFaceRect();
        float eyeDark = darkShare(pixels, bitmap.getWidth(), box, 0.2f, 0.45f);
        float mouthDark = darkShare(pixels, bitmap.getWidth(), box, 0.6f, 0.9f);
        Rect start;
        synchronized (this) {
            if (actionStart == null) {
                actionStart = box;
                startEyeDark = eyeDark;
                startMouthDark = mouthDark;
            }
            start = actionStart;
        }
        boolean seen;
        switch (type) {
            case BDFace_ACTION_LIVE_BLINK:
                seen = startEyeDark > 0.05f && eyeDark < 0.02f;
                break;
            case BDFACE_ACTION_LIVE_OPEN_MOUTH:
                seen = mouthDark >= startMouthDark + 0.15f;
                break;
            case BDFACE_ACTION_LIVE_LOOK_UP:
                seen = box.centerY() <= start.centerY() - start.height() / 4;
                break;
            case BDFACE_ACTION_LIVE_NOD:
                seen = box.centerY() >= start.centerY() + start.height() / 4;
                break;
            case BDFACE_ACTION_LIVE_TURN_LEFT:
                seen = box.centerX() <= start.centerX() - start.width() / 4;
                break;
            default:
                seen = box.centerX() >= start.centerX() + start.width() / 4;
                break;
        }
        result.set(seen ? 1 : 0);
        return 0;
    }

    /**
     * The colour seen on the face across two flashes. Each face takes the colour of its strongest channel; for the
     * pair the first of the two in the order blue, green, red, blue is given, scored by the weaker tint (0 to 1).
     */
    public BDFaceColorLiveInfo getAuraColor(BDFaceImageInstance first, float[] firstLandmarks,
                                            BDFaceFaceColorLiveType firstType, BDFaceImageInstance second,
                                            float[] secondLandmarks, BDFaceFaceColorLiveType secondType) {
        float[] firstTint = tint(first, firstLandmarks);
        float[] secondTint = tint(second, secondLandmarks);
        BDFaceFaceColorLiveType[] colors = BDFaceFaceColorLiveType.values();
        int a = (int) firstTint[0];
        int b = (int) secondTint[0];
        BDFaceColorLiveInfo info = new BDFaceColorLiveInfo();
        info.colorLiveType = colors[(a + 1) % 3 == b || a == b ? a : b];
        info.score = Math.min(firstTint[1], secondTint[1]);
        return info;
    }

    /** {colour ordinal (0 blue, 1 green, 2 red), strength 0 to 1} of the face's mean colour. */
    private static float[] tint(BDFaceImageInstance image, float[] landmarks) {
        Bitmap bitmap = image.getImage();
        int w = bitmap.getWidth();
        int[] pixels = pixels(bitmap);
        Rect box = bounds(landmarks);
        float[] sums = new float[3];
        int count = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (box.contains(i % w, i / w)) {
                sums[0] += Color.blue(pixels[i]);
                sums[1] += Color.green(pixels[i]);
                sums[2] += Color.red(pixels[i]);
                count++;
            }
        }
        int strongest = 0;
        for (int c = 1; c < 3; c++) {
            if (sums[c] > sums[strongest]) {
                strongest = c;
            }
        }
        float others = (sums[0] + sums[1] + sums[2] - sums[strongest]) / 2f;
        return new float[]{strongest, count == 0 ? 0f : (sums[strongest] - others) / count / 255f};
    }

    private static float darkShare(int[] pixels, int w, Rect face, float from, float to) {
        int top = face.top + Math.round(face.height() * from);
        int bottom = face.top + Math.round(face.height() * to);
        int dark = 0, count = 0;
        for (int y = Math.max(0, top); y < bottom && y < pixels.length / w; y++) {
            for (int x = Math.max(0, face.left); x < face.right && x < w; x++) {
                count++;
                if (luma(pixels[y * w + x]) < DARK_LUMA) {
                    dark++;
                }
            }
        }
        return count == 0 ? 0f : dark / (float) count;
    }

    private static Rect bounds(float[] landmarks) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < landmarks.length; i += 2) {
            left = Math.min(left, landmarks[i]);
            right = Math.max(right, landmarks[i]);
            top = Math.min(top, landmarks[i + 1]);
            bottom = Math.max(bottom, landmarks[i + 1]);
        }
        return landmarks.length < 2 ? new Rect() : new Rect(Math.round(left), Math.round(top), Math.round(right),
                Math.round(bottom));
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static int luma(int color) {
        return (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
    }
}
