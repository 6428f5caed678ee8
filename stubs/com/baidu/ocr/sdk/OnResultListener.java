// Stand-in for Baidu's OCR kit (com.baidu.ocr.sdk.OnResultListener): the answer of a recognition call.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
