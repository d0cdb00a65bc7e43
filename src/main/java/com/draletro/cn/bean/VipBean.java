/*
 * Member record with user_id, head_ico, mobile, sex and birthday behind getters, and nickname,
 * card_num and balance as public fields read directly. balance is a string, so sums or comparisons
 * need parsing first.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Store member (VipD.list).
 */
public class VipBean implements Serializable {

    private String user_id;
    private String head_ico;
    private String mobile;
    private String sex;
    private String birthday;
    public String nickname;
    public String card_num;
    public String balance;

    public String getUser_id() {
        return user_id;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
