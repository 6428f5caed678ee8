/*
 * Logs the location that caught an error under one tag.
 */
package com.baidu.liantian.utility;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "liantian";

    /** 记录捕获到一个错误，并写明捕获它的位置。 */
    public static void logError() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // stack[0] is logError itself, so stack[1] is the frame of its caller.
        Log.e(TAG, "error caught at " + (stack.length > 1 ? stack[1] : "unknown"));
    }
}
