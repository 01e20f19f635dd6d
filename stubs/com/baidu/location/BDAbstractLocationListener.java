// Stand-in for the Baidu location SDK's com.baidu.location.BDAbstractLocationListener (called members only).
package com.baidu.location;

/** Told each location fix the client gets. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
