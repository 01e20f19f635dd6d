// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (called members only).
package com.baidu.location;

/** One location fix: coordinates and the address found for them ("" when none). */
public class BDLocation {
    private final double latitude, longitude;
    private final String addrStr;

    public BDLocation(double latitude, double longitude, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getAddrStr() { return addrStr; }
}
