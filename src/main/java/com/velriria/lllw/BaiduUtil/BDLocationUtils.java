/*
 * Creates a location client for the given context and registers a listener that copies each
 * received fix into Const's static address, longitude and latitude, where other screens read them.
 */
package com.velriria.lllw.BaiduUtil;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/** Drives the location client; each fix it reports fills Const (address, longitude, latitude). */
public class BDLocationUtils {
    private final Context context;
    /**
     * Public so callers can reach the client that doLocation creates; it is null until doLocation
     * runs.
     */
    public LocationClient mLocationClient;

    public BDLocationUtils(Context context) {
        this.context = context;
    }

    public void doLocation() {
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each fix overwrites all three values, so Const holds only the latest location.
                Const.ADDRESS = location.getAddrStr();
                Const.LONGITUDE = location.getLongitude();
                Const.LATITUDE = location.getLatitude();
            }
        });
    }
}
