/*
 * Holds one payment record's amount, date, time and order number, all as strings.
 */
package com.velriria.lllw.Bean;

/** One wallet payment record: amount, date, time and order number. */
public class WalletBean {
    /**
     * The amount is text, so it must be parsed before any arithmetic.
     */
    private String qbmoney;
    private String qbrq;
    private String qbsj;
    /**
     * The order number is kept as a string, so leading zeros are kept.
     */
    private String dingdannum;

    public WalletBean() {
    }

    public String getQbmoney() {
        return qbmoney;
    }

    public void setQbmoney(String qbmoney) {
        this.qbmoney = qbmoney;
    }

    public String getQbrq() {
        return qbrq;
    }

    public void setQbrq(String qbrq) {
        this.qbrq = qbrq;
    }

    public String getQbsj() {
        return qbsj;
    }

    public String getDingdannum() {
        return dingdannum;
    }

    public void setDingdannum(String dingdannum) {
        this.dingdannum = dingdannum;
    }
}
