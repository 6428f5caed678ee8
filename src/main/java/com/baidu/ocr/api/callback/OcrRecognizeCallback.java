package com.baidu.ocr.api.callback;

import java.util.Map;

/**
 * 身份证识别结果回调：code 为 0 表示识别成功，result 中带 resultCode、resultMsg、imagePath，成功时还有
 * userName 和 idcardNumber。
 */
public interface OcrRecognizeCallback {

    void onCallback(int code, Map<String, Object> result);
}
