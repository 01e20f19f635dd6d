/*
 * Carries one agent's name, picture and contact strings, phone, address, a distance string,
 * coordinates as strings, and six separate slots, yi through liu, for grain type names. Every
 * field is a String that is set and returned unchanged, so callers must parse lat, lng and juli
 * before doing any arithmetic.
 */
package com.velriria.lllw.Bean;

/** One agent: contact details, location, distance and up to six grain type names. */
public class JingjirenBean {
    private String jingjirenname_tv;
    private String jingjirenpic_iv;
    private String jingjirencon_tv;
    private String phone;
    private String address;
    /**
     * The distance is kept as display text, not as a number.
     */
    private String juli;
    /**
     * Latitude and longitude are strings here, unlike QiangdanBean's doubles, so using them with
     * GPSUtils.getDistance needs Double.parseDouble first. A null value would make that parse
     * throw NullPointerException, and non-numeric text would make it throw NumberFormatException.
     */
    private String lat;
    private String lng;
    /**
     * Six fixed slots instead of a list: an agent with fewer types leaves the remaining slots
     * null, and a seventh type has nowhere to go.
     */
    private String yi;
    private String er;
    private String san;
    private String si;
    private String wu;
    private String liu;

    public JingjirenBean() {
    }

    public String getJingjirenname_tv() {
        return jingjirenname_tv;
    }

    public void setJingjirenname_tv(String jingjirenname_tv) {
        this.jingjirenname_tv = jingjirenname_tv;
    }

    public String getJingjirenpic_iv() {
        return jingjirenpic_iv;
    }

    public void setJingjirenpic_iv(String jingjirenpic_iv) {
        this.jingjirenpic_iv = jingjirenpic_iv;
    }

    public String getJingjirencon_tv() {
        return jingjirencon_tv;
    }

    public void setJingjirencon_tv(String jingjirencon_tv) {
        this.jingjirencon_tv = jingjirencon_tv;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getEr() {
        return er;
    }

    public void setEr(String er) {
        this.er = er;
    }

    public String getSan() {
        return san;
    }

    public void setSan(String san) {
        this.san = san;
    }

    public String getSi() {
        return si;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public String getWu() {
        return wu;
    }

    public void setWu(String wu) {
        this.wu = wu;
    }

    public String getLiu() {
        return liu;
    }

    public void setLiu(String liu) {
        this.liu = liu;
    }
}
