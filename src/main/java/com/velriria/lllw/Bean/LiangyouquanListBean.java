/*
 * Carries one grain-circle post for display. Every field is a String except the image URL list,
 * and the paired accessors store and return each value unchanged.
 */
package com.velriria.lllw.Bean;

import java.util.List;

/** One grain-circle post: id, author, phone, text, date, view count, like/favourite flags and image URLs. */
public class LiangyouquanListBean {
    private String id;
    private String username;
    private String phone;
    /**
     * The avatar is kept as a URL string; no image is loaded here.
     */
    private String userpic;
    private String remark;
    private String publishdate;
    /**
     * The view count and the like and favourite states are all strings, so callers must parse them
     * or compare them as text.
     */
    private String liulanliang;
    private String dianzan;
    private String shoucang;
    /**
     * The list passed to setImgs is kept, not copied, and may be null, so callers that loop over
     * getImgs need a null check.
     */
    private List<String> imgs;

    /**
     * The default constructor leaves every field null, so a bean is built up step by step through
     * its setters.
     */
    public LiangyouquanListBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getLiulanliang() {
        return liulanliang;
    }

    public void setLiulanliang(String liulanliang) {
        this.liulanliang = liulanliang;
    }

    public String getDianzan() {
        return dianzan;
    }

    public void setDianzan(String dianzan) {
        this.dianzan = dianzan;
    }

    public String getShoucang() {
        return shoucang;
    }

    public void setShoucang(String shoucang) {
        this.shoucang = shoucang;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
