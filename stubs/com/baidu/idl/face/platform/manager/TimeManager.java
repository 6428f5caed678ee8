// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.manager.TimeManager): the action animation's time and
// time stamps for saved frames.
package com.baidu.idl.face.platform.manager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeManager {

    private static final TimeManager INSTANCE = new TimeManager();

    private volatile long activeAnimTime;

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public long getActiveAnimTime() {
        return activeAnimTime;
    }

    public void setActiveAnimTime(long activeAnimTime) {
        this.activeAnimTime = activeAnimTime;
    }

    public static String getDateDetail() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
