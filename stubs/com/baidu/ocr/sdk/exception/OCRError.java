// Stand-in for Baidu's OCR kit (com.baidu.ocr.sdk.exception.OCRError): a failed recognition, with its error code.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
