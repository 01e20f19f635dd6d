/*
 * Plain data holder for one category grid cell, with a no-argument constructor and a getter and
 * setter for each field. Every field stays null until its setter runs.
 */
package com.velriria.lllw.Bean;

/** One category grid cell: id, title and image URL. */
public class GridFenleiBean {
    private String id;
    private String title;
    private String imgurl;

    public GridFenleiBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
