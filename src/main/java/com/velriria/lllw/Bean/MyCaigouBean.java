/*
 * Holds one of the user's purchase requests: id, status, cover image, price, weight, publish date,
 * title and tv_bt text, all as strings.
 */
package com.velriria.lllw.Bean;

/** One of the user's own purchase requests. */
public class MyCaigouBean {
    private String purchaseid;
    private String status;
    private String coverimg;
    /**
     * Price and weight are text, so sorting them or adding them up needs a parse first. Example:
     * as strings, "10" sorts before "9".
     */
    private String price;
    private String weight;
    /**
     * The date is kept as given, with no parsing or format check.
     */
    private String publishdate;
    private String title;
    /**
     * tv_bt is plain text stored as given.
     */
    private String tv_bt;

    public MyCaigouBean() {
    }

    public String getPurchaseid() {
        return purchaseid;
    }

    public void setPurchaseid(String purchaseid) {
        this.purchaseid = purchaseid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTv_bt() {
        return tv_bt;
    }

    public void setTv_bt(String tv_bt) {
        this.tv_bt = tv_bt;
    }
}
