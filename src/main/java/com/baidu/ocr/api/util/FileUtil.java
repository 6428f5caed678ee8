/*
 * Returns one fixed file in app-private storage, so each saved picture replaces the previous one.
 */
package com.baidu.ocr.api.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * 拍照保存的图片文件，识别界面读取同一路径。
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
