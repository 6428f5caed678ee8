// Stand-in for Baidu's location kit (com.baidu.location): the listener LocationClient hands its fix to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
