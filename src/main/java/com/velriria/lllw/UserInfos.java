/*
 * Holds a user id string with a getter and a setter.
 */
package com.velriria.lllw;

public class UserInfos {
   String userid;
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
