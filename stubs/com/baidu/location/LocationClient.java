// Stand-in for Baidu's location kit (com.baidu.location.LocationClient): start() takes one fix from the
// device's location as Android's LocationManager reports it (GPS when the option opens it, then the network
// provider) and hands it to the registered listeners on the main thread. Nothing is reported before the user
// agreed to the privacy terms, when the device has no fix, or once stop() is called.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption option) {
        locOption = option;
    }

    public void start() {
        if (!agreePrivacy) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        BDLocation fix = null;
        if (locOption.openGps) {
            fix = fixOf(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER), BDLocation.TypeGpsLocation);
        }
        if (fix == null) {
            fix = fixOf(manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER), BDLocation.TypeNetWorkLocation);
        }
        if (fix == null) {
            return;
        }
        BDLocation location = fix;
        List<BDAbstractLocationListener> receivers = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : receivers) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation fixOf(Location location, int locType) {
        return location == null ? null : new BDLocation(location.getLatitude(), location.getLongitude(), locType);
    }
}
