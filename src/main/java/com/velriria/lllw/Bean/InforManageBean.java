/*
 * Holds one grain post of the user's own, together with the agent fields, filled in field by field
 * through setters after the default constructor. Every method only stores or returns a single
 * field; no value is derived or checked.
 */
package com.velriria.lllw.Bean;

import java.util.ArrayList;

/** One of the user's own grain posts, with its state and the agent who took it. */
public class InforManageBean {
    /**
     * The post id is kept as a string, and it is null until setGrainid runs.
     */
    private String grainid;
    /**
     * Image URLs; setImg keeps the caller's list itself, so later changes to that list show
     * through getImg, and null is stored as is.
     */
    private ArrayList<String> img;
    private String username;
    private String dizhi;
    private String chanpin;
    private String phone;
    /**
     * Status is kept as text; no allowed values are enforced here, so callers compare it as a
     * string.
     */
    private String status;
    /**
     * Fields ending in _tv or _iv hold plain strings; the suffix is only part of the name, and
     * nothing in this class ties them to views.
     */
    private String infotitle_tv;
    private String informoney_tv;
    private String informa_iv;
    private String infokg_tv;
    private String infozhuangtai_tv;
    private String tv_bt;
    private String yiqiangpic_iv;
    private String yiqingname_tv;
    /**
     * The agent's id, stored as a string like the other ids and null until setJjrid runs.
     */
    private String jjrid;

    public InforManageBean() {
    }

    public String getGrainid() {
        return grainid;
    }

    public void setGrainid(String grainid) {
        this.grainid = grainid;
    }

    /**
     * Returns the same list instance that was set, so a caller that edits it changes this bean's
     * images too.
     */
    public ArrayList<String> getImg() {
        return img;
    }

    public void setImg(ArrayList<String> img) {
        this.img = img;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getChanpin() {
        return chanpin;
    }

    public void setChanpin(String chanpin) {
        this.chanpin = chanpin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfotitle_tv() {
        return infotitle_tv;
    }

    public void setInfotitle_tv(String infotitle_tv) {
        this.infotitle_tv = infotitle_tv;
    }

    public String getInformoney_tv() {
        return informoney_tv;
    }

    public void setInformoney_tv(String informoney_tv) {
        this.informoney_tv = informoney_tv;
    }

    public String getInforma_iv() {
        return informa_iv;
    }

    public void setInforma_iv(String informa_iv) {
        this.informa_iv = informa_iv;
    }

    public String getInfokg_tv() {
        return infokg_tv;
    }

    public void setInfokg_tv(String infokg_tv) {
        this.infokg_tv = infokg_tv;
    }

    public String getInfozhuangtai_tv() {
        return infozhuangtai_tv;
    }

    public void setInfozhuangtai_tv(String infozhuangtai_tv) {
        this.infozhuangtai_tv = infozhuangtai_tv;
    }

    public String getTv_bt() {
        return tv_bt;
    }

    public void setTv_bt(String tv_bt) {
        this.tv_bt = tv_bt;
    }

    public String getYiqiangpic_iv() {
        return yiqiangpic_iv;
    }

    public void setYiqiangpic_iv(String yiqiangpic_iv) {
        this.yiqiangpic_iv = yiqiangpic_iv;
    }

    public String getYiqingname_tv() {
        return yiqingname_tv;
    }

    public void setYiqingname_tv(String yiqingname_tv) {
        this.yiqingname_tv = yiqingname_tv;
    }

    public String getJjrid() {
        return jjrid;
    }

    public void setJjrid(String jjrid) {
        this.jjrid = jjrid;
    }
}
