/*
 * Staff record combining identity, job and rights fields behind getters. id, user_id, name and
 * true_name have setters. staff_id, nickname, nickavatar and hiredate are public fields, and a
 * select flag marks picks. A short toString prints just two of the fields.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Staff member of a store; select marks it as chosen.
 */
public class StaffInfo implements Serializable {

    /**
     * The int id defaults to 0 and is distinct from the string user_id, seller_id and public
     * staff_id, so callers must pass whichever id their request needs.
     */
    private int id;
    private String user_id;
    private String seller_id;
    /**
     * name and true_name are separate and each has a setter. toString prints only true_name, so
     * setting name alone leaves the printed text unchanged.
     */
    private String name;
    private String true_name;
    private String head_ico;
    private String mobile;
    private String sex;
    private String id_card;
    private String job;
    private String job_num;
    private String job_name;
    /**
     * rights_id and rights_name have no setters, so the class itself never changes a staff
     * member's rights.
     */
    private String rights_id;
    private String rights_name;
    private String status;
    /**
     * select starts false and is independent of status.
     */
    private boolean select;
    public String staff_id;
    public String nickname;
    public String nickavatar;
    public String hiredate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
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

    public String getId_card() {
        return id_card;
    }

    public String getJob() {
        return job;
    }

    public String getJob_num() {
        return job_num;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getRights_id() {
        return rights_id;
    }

    public String getRights_name() {
        return rights_name;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** Names the staff member: StaffListActivity finds picked rows by true_name in a list's text. */
    @Override
    public String toString() {
        // For example, id 7 with true_name X gives StaffInfo{id=7, true_name='X'}. A null
        // true_name prints as null inside the quotes.
        return "StaffInfo{id=" + id + ", true_name='" + true_name + "'}";
    }
}
