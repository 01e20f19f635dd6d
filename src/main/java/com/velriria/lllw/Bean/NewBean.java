/*
 * Holds one article's cover image URL, title, body text in mess, and id, each as a String with a
 * plain getter and setter.
 */
package com.velriria.lllw.Bean;

/** One information article: cover image, title, content text and id. */
public class NewBean {
    private String imgurl;
    private String title;
    private String mess;
    /**
     * Null until setId runs; nothing here checks its value.
     */
    private String id;

    public NewBean() {
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
