/*
 * Holds one friend's id, nickname, head icon, motto and sex as strings, read through getters only;
 * nothing here sets them.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Friend list entry.
 */
public class FriendBean implements Serializable {

    private String uid;
    private String nickname;
    private String head_ico;
    private String motto;
    private String sex;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public String getMotto() {
        return motto;
    }

    public String getSex() {
        return sex;
    }
}
