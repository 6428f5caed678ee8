// Stand-in for Baidu's location kit (com.baidu.location): one location fix as LocationClient delivers it.
package com.baidu.location;

/**
 * Only latitude, longitude and type are kept, while Baidu's BDLocation also reports radius,
 * address and time.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final int locType;

    BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }
}
