/*
 * Carries one comment's author name, avatar URL, text and time, all as strings passed through
 * unchanged. The time is not parsed, so its format is whatever the setter received.
 */
package com.velriria.lllw.Bean;

/** One comment: author name, avatar URL, content and time. */
public class PingLunBean {
    private String pinglunname;
    private String pinglunpic;
    private String pingluncon;
    private String pingluntime;

    /**
     * Each field starts null until its own setter runs.
     */
    public PingLunBean() {
    }

    public String getPinglunname() {
        return pinglunname;
    }

    public void setPinglunname(String pinglunname) {
        this.pinglunname = pinglunname;
    }

    public String getPinglunpic() {
        return pinglunpic;
    }

    public void setPinglunpic(String pinglunpic) {
        this.pinglunpic = pinglunpic;
    }

    public String getPingluncon() {
        return pingluncon;
    }

    public void setPingluncon(String pingluncon) {
        this.pingluncon = pingluncon;
    }

    public String getPingluntime() {
        return pingluntime;
    }

    public void setPingluntime(String pingluntime) {
        this.pingluntime = pingluntime;
    }
}
