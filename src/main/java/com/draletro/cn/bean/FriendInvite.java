/*
 * Holds the id, nickname and head icon of a friend request's sender as strings, read through
 * getters only.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Friend request sender.
 */
public class FriendInvite implements Serializable {

    private String uid;
    private String nickname;
    private String head_ico;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_ico() {
        return head_ico;
    }
}
