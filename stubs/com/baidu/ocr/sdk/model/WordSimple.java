// Stand-in for Baidu's OCR kit (com.baidu.ocr.sdk.model.WordSimple): one recognised text field.
package com.baidu.ocr.sdk.model;

public class WordSimple {

    private final String words;

    public WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
