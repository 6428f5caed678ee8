// Stand-in for Baidu's location kit (com.baidu.location): the request options. LocationClient reads openGps
// (whether the GPS provider is asked); the other values are only kept.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean needDeviceDirect;
    boolean ignoreKillProcess = true;
    boolean needLocationDescribe;
    boolean needLocationPoiList;
    boolean ignoreCacheException = true;
    boolean openGps;
    boolean autoNotify;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /**
     * Ignored here: fixes are not converted to this coordinate type, unlike in Baidu's client.
     */
    public void setCoorType(String type) {
        coorType = type;
    }

    /**
     * Ignored here: each start() gives one fix, unlike Baidu's client, which repeats fixes for
     * spans of 1000 ms or more.
     */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needLocationDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needLocationPoiList = need;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setOpenAutoNotifyMode() {
        autoNotify = true;
    }
}
