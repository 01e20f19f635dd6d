/*
 * Data holder for one message, filled in through setters. InfoAdapter reads the title, time,
 * content and hongdian.
 */
package com.velriria.lllw.Bean;

/** One user message: ids, title, content, time, read state, type and unread red-dot drawable id. */
public class InfoBean {
    private String mes_id;
    private String mes_userid;
    /**
     * Strings are stored exactly as given; nothing here trims or checks them, and each one is null
     * until set.
     */
    private String content;
    private String time;
    private String title;
    private String sta;
    private String type;
    /**
     * Holds a drawable resource id, not a flag. InfoAdapter treats 0 as no dot and any other value
     * as the image to show. An unset field stays 0, so a bean shows no dot by default.
     */
    private int hongdian;

    public InfoBean() {
    }

    public void setMes_id(String mes_id) {
        this.mes_id = mes_id;
    }

    public String getMes_userid() {
        return mes_userid;
    }

    public void setMes_userid(String mes_userid) {
        this.mes_userid = mes_userid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getHongdian() {
        return hongdian;
    }

    public void setHongdian(int hongdian) {
        this.hongdian = hongdian;
    }
}
