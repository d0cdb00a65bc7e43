/*
 * Holds a customer's id, name, mobile number, head icon, sex, and creation and update times, all
 * as strings. Name, mobile, head icon and sex can be changed; the id and both times have getters
 * only.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Store customer found by mobile number; passed between the enter/open-order screens under "data".
 */
public class CustomerInfo implements Serializable {

    private String user_id;
    private String name;
    private String mobile;
    private String head_ico;
    private String sex;
    private String create_time;
    private String update_time;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Both times are kept as text exactly as stored; nothing here parses or compares them.
     */
    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
