// Stand-in for Baidu's OCR kit (com.baidu.ocr.sdk.model.IDCardResult): the fields read from an ID card and the
// picture's status (normal, reversed_side, non_idcard, other_type_card, unknown, blurred, over_exposure, over_dark).
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private final String imageStatus;
    private final WordSimple name;
    private final WordSimple idNumber;

    public IDCardResult(String imageStatus, WordSimple name, WordSimple idNumber) {
        this.imageStatus = imageStatus;
        this.name = name;
        this.idNumber = idNumber;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public WordSimple getName() {
        return name;
    }

    public WordSimple getIdNumber() {
        return idNumber;
    }
}
