/*
 * Keeps activities in a static map keyed by name, in insertion order; adding under an existing
 * name replaces the earlier activity.
 */
package com.baidu.ocr.api.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 记录识别流程中打开的界面，识别结束后一起关闭。
 */
public class ActivityUtil {

    private static final Map<String, Activity> destroyMap = new LinkedHashMap<>();

    public static void addDestroyActivity(Activity activity, String name) {
        destroyMap.put(name, activity);
    }

    public static void removeDestroyActivity(String name) {
        destroyMap.remove(name);
    }

    public static void destroyAllActivitys() {
        // Looping over a copy keeps the loop stable even if removeDestroyActivity runs while
        // activities are finishing.
        for (Activity activity : new ArrayList<>(destroyMap.values())) {
            activity.finish();
        }
        destroyMap.clear();
    }
}
