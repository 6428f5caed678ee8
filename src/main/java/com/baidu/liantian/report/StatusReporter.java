/*
 * report updates lastStatus and lastTime only when it returns true. For example, the same status
 * at 0, 400 and 1000 ms gives true, false and true. After reset, the next call returns true
 * whatever the status.
 */
package com.baidu.liantian.report;

import android.content.Context;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

/**
 * 决定一个检测状态此刻是否上报：新状态立即上报；开启提示时，同一状态要等上一次提示显示满
 * TIP_INTERVAL 毫秒后才再次上报。
 */
public final class StatusReporter {

    private static final long TIP_INTERVAL = 1000L;

    public boolean tipsEnabled = true;

    private FaceStatusNewEnum lastStatus;

    private long lastTime;

    public StatusReporter(Context context) {
    }

    public boolean report(FaceStatusNewEnum status) {
        long now = System.currentTimeMillis();
        if (status == lastStatus && tipsEnabled && now - lastTime < TIP_INTERVAL) {
            return false;
        }
        lastStatus = status;
        lastTime = now;
        return true;
    }

    public void reset() {
        lastStatus = null;
        lastTime = 0;
    }
}
