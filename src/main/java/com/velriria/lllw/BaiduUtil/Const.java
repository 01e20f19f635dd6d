package com.velriria.lllw.BaiduUtil;

/** The device location and push id the app holds, shared by the screens that send them. */
public class Const {
    public static String JGID = "";
    public static String ADDRESS = "";
    public static double LONGITUDE;
    public static double LATITUDE;
}
