package com.velriria.lllw.Bean;

/** One image URL in an image grid. */
public class ImgBean {
    private String imgurl;

    public ImgBean() {
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
