/*
 * Default title, hint text and ARGB colors for the recognition camera page; the fields are public
 * and mutable.
 */
package com.baidu.ocr.api.entity;

import android.graphics.Color;

/**
 * 识别拍照界面的样式配置，颜色为 ARGB 颜色值。
 */
public class OcrConfig {

    public int ocrPageNavigationColor = Color.WHITE;

    public String ocrPageTitleText = "身份证识别";

    public int ocrPageTitleColor = Color.BLACK;

    public String ocrPageTopText = "请将身份证人像面放入框内";

    public int ocrPageTopTextColor = Color.WHITE;
}
