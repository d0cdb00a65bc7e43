/*
 * Read-only search result for one user, with uid, nickname, head_ico and sex as strings. There are
 * no setters, so a filled result stays unchanged.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * User found by the staff search (ReceivedData.SearchUsersData).
 */
public class SearchStaff implements Serializable {

    private String uid;
    private String nickname;
    private String head_ico;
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

    public String getSex() {
        return sex;
    }
}
