/*
 * Carries one post row: ids, poster, display strings for title, money, weight, time, distance and
 * address, plus an image, a remark, a phone, a grain type, image URLs and numeric coordinates.
 * getAddress and getAddress_tv both return the one address_tv field, so setAddress_tv changes what
 * either of them reads.
 */
package com.velriria.lllw.Bean;

import java.util.ArrayList;

/** One grain post or purchase request row: poster, price, weight, images, location and distance. */
public class QiangdanBean {
    private String grainid;
    private String username;
    private String title_tv;
    private String money_tv;
    private String zl_tv;
    private String time_tv;
    /**
     * The distance is text. The numeric lat and lng below are what GPSUtils.getDistance can take
     * directly.
     */
    private String juli_tv;
    private String address_tv;
    private String qiangdan_iv;
    private String beizhu;
    private String phoneno;
    private String graintype;
    /**
     * The list is kept by reference and may be null.
     */
    private ArrayList<String> imgs;
    /**
     * Primitive doubles default to 0.0, so an unset point reads as latitude 0, longitude 0 rather
     * than null. Example: getDistance from a real fix to an unset bean returns thousands of km
     * instead of signalling a missing point.
     */
    private double lat;
    private double lng;

    public QiangdanBean() {
    }

    public String getGrainid() {
        return grainid;
    }

    public void setGrainid(String grainid) {
        this.grainid = grainid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitle_tv() {
        return title_tv;
    }

    public void setTitle_tv(String title_tv) {
        this.title_tv = title_tv;
    }

    public String getMoney_tv() {
        return money_tv;
    }

    public void setMoney_tv(String money_tv) {
        this.money_tv = money_tv;
    }

    public String getZl_tv() {
        return zl_tv;
    }

    public void setZl_tv(String zl_tv) {
        this.zl_tv = zl_tv;
    }

    public String getTime_tv() {
        return time_tv;
    }

    public void setTime_tv(String time_tv) {
        this.time_tv = time_tv;
    }

    public String getJuli_tv() {
        return juli_tv;
    }

    public void setJuli_tv(String juli_tv) {
        this.juli_tv = juli_tv;
    }

    public String getAddress_tv() {
        return address_tv;
    }

    public void setAddress_tv(String address_tv) {
        this.address_tv = address_tv;
    }

    /**
     * A second reader for address_tv; it has no setter of its own.
     */
    public String getAddress() {
        return address_tv;
    }

    public String getQiangdan_iv() {
        return qiangdan_iv;
    }

    public void setQiangdan_iv(String qiangdan_iv) {
        this.qiangdan_iv = qiangdan_iv;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getGraintype() {
        return graintype;
    }

    public void setGraintype(String graintype) {
        this.graintype = graintype;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
