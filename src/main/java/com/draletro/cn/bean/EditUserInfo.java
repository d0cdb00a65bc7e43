/*
 * Pairs a tips message with a UserInfo, set through setters or the two-argument constructor;
 * unlike most beans here it does not implement Serializable.
 */
package com.draletro.cn.bean;

public class EditUserInfo {

    private String tips;
    private UserInfo userinfo;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public EditUserInfo(String tips, UserInfo userinfo) {
        this.tips = tips;
        this.userinfo = userinfo;
    }

    public EditUserInfo() {
    }

    @Override
    public String toString() {
        // The userinfo part is printed with whatever toString UserInfo supplies, and a null
        // userinfo prints as null.
        return "EditUserInfo{" +
                "tips='" + tips + '\'' +
                ", userinfo=" + userinfo +
                '}';
    }
}
