/*
 * Singleton entry point that opens the ID-card front capture screen and holds the caller's
 * callback for the recognition screen to report to. startOcrRecognize stores the callback in a
 * shared public field, then passes page styling from OcrConfig, an output file path, the content
 * type and the OCR license token as intent extras to CameraExpActivity. IdCardRecognizeActivity
 * later reads that field, invokes it with a result code and map, and sets it back to null.
 */
package com.baidu.ocr.api;

import android.content.Context;
import android.content.Intent;

import com.baidu.ocr.api.activitys.CameraExpActivity;
import com.baidu.ocr.api.callback.OcrRecognizeCallback;
import com.baidu.ocr.api.entity.OcrConfig;
import com.baidu.ocr.api.util.FileUtil;
import com.baidu.ocr.sdk.OCR;

/**
 * 用于启动身份证识别，用于回调结果的分发。
 */
public class OcrRecogManager {

    /**
     * Shared with IdCardRecognizeActivity and overwritten by each start call, so only the most
     * recent caller receives the report.
     */
    public OcrRecognizeCallback ocrRecognizeCallback;

    public static OcrRecogManager getInstance() {
        return Holder.INSTANCE;
    }

    private OcrRecogManager() {
    }

    /**
     * 功能：整体识别启动界面
     */
    public void startOcrRecognize(Context context, OcrConfig ocrConfig, OcrRecognizeCallback callback) {
        // Without a callback there is nowhere to deliver a result, so nothing is launched; a null
        // config falls back to OcrConfig defaults.
        if (callback == null) return;
        if (ocrConfig == null) ocrConfig = new OcrConfig();
        ocrRecognizeCallback = callback;
        Intent intent = new Intent(context, CameraExpActivity.class);
        intent.putExtra("ocrPageNavigationColor", ocrConfig.ocrPageNavigationColor);
        intent.putExtra("ocrPageTitleText", ocrConfig.ocrPageTitleText);
        intent.putExtra("ocrPageTitleColor", ocrConfig.ocrPageTitleColor);
        intent.putExtra("ocrPageTopText", ocrConfig.ocrPageTopText);
        intent.putExtra("ocrPageTopTextColor", ocrConfig.ocrPageTopTextColor);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(context).getAbsolutePath());
        // CameraExpActivity only moves on to recognition when the content type equals this exact
        // string.
        intent.putExtra("contentType", "IDCardFront");
        intent.putExtra("nativeToken", OCR.getInstance(context).getLicense());
        intent.putExtra("nativeEnable", true);
        context.startActivity(intent);
    }

    /**
     * The instance is created on the first getInstance call; class initialization runs once, so no
     * locking is needed.
     */
    private static final class Holder {
        private static final OcrRecogManager INSTANCE = new OcrRecogManager();
    }
}
