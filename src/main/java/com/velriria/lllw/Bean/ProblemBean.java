/*
 * Holds one FAQ item. ProblemAdapter shows only the title and time, while the id and the body in
 * mess are stored here as well.
 */
package com.velriria.lllw.Bean;

/** One FAQ entry: id, title, content and creation time. */
public class ProblemBean {
    private String id;
    private String title;
    private String mess;
    /**
     * The time is kept as text and shown exactly as given.
     */
    private String time;

    public ProblemBean() {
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

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
