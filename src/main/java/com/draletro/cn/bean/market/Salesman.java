/*
 * A store promoter's profile as strings: seller, nickname, avatar, mobile and time added. Every
 * field but user_id is public and has a setter but no getter; user_id is private and is read and
 * written only through its getter and setter.
 */
package com.draletro.cn.bean.market;

import java.io.Serializable;

/**
 * Promoter of a store.
 */
public class Salesman implements Serializable {

    private String user_id;
    public String seller_id;
    public String nickname;
    public String head_ico;
    public String mobile;
    public String add_time;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
