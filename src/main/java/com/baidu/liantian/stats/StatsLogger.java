/*
 * All state is static and every method is synchronized. init clears all three collections. basics
 * and records keep insertion order and overwrite a repeated key, while statuses keeps every entry,
 * duplicates included. Basic values and statuses are also logged at debug level; records are only
 * stored.
 */
package com.baidu.liantian.stats;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次活体检测的统计：设备等基本信息、各时间点与计数、依次出现的状态，同时写入日志。
 */
public final class StatsLogger {

    private static final String TAG = "StatsLogger";

    private static final Map<String, Object> basics = new LinkedHashMap<>();

    private static final Map<String, Long> records = new LinkedHashMap<>();

    private static final List<String> statuses = new ArrayList<>();

    public static synchronized void init() {
        basics.clear();
        records.clear();
        statuses.clear();
    }

    public static synchronized void recordBasic(String key, Object value) {
        basics.put(key, value);
        Log.d(TAG, key + "=" + value);
    }

    public static synchronized void record(String key, long value) {
        records.put(key, value);
    }

    public static synchronized void recordStatus(String status) {
        statuses.add(status);
        Log.d(TAG, "status " + status);
    }
}
