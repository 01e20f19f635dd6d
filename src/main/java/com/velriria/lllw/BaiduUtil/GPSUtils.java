package com.velriria.lllw.BaiduUtil;

import com.baidu.mapapi.model.LatLng;

/** Coordinate helpers: Baidu (BD-09) to Mars (GCJ-02) coordinates for other map apps, and distances. */
public class GPSUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** A BD-09 point as GCJ-02, the system the Gaode and Tencent map apps use. */
    public static LatLng BD2GCJ(LatLng bd) {
        double x = bd.longitude - 0.0065, y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    /** The great-circle distance between two points, in km. */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
