/*
 * Records one staff invitation between a seller and an invited user, with the invitee's name, id
 * card, avatar and sex and the company's name. Every field is a private String reached through a
 * getter and setter, and status holds one of the three codes noted beside it. There are two
 * constructors, one setting only the id and one setting every field. No no-argument constructor is
 * declared, so any code that builds an instance must pass at least an id.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 员工邀请bean
 */

public class StaffInvite implements Serializable {

    /**
     * The only value the single-argument constructor requires.
     */
    private String id;
    private String user_id;
    private String seller_id;
    private String invite_uid;//受邀人id
    private String status;//状态(0-邀请中,1-不同意,2-同意)
    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    private String datetime;
    private String true_name;
    private String id_card;
    private String seller_name;
    private String head_ico;
    private String sex;
    private String invite_name;//企业名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getInvite_uid() {
        return invite_uid;
    }

    public void setInvite_uid(String invite_uid) {
        this.invite_uid = invite_uid;
    }

    /**
     * Returns the raw code string, so a check for agreement compares it with "2" as text, not as a
     * number.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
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

    public String getInvite_name() {
        return invite_name;
    }

    public void setInvite_name(String invite_name) {
        this.invite_name = invite_name;
    }

    /**
     * Leaves every field except id null, so the other getters return null until their setters run.
     */
    public StaffInvite(String id) {
        this.id = id;
    }

    /**
     * Takes all twelve fields in declaration order. Every parameter is a String, so passing them
     * in another order compiles fine but quietly puts values in the wrong fields.
     */
    public StaffInvite(String id, String user_id, String seller_id, String invite_uid, String status, String datetime, String true_name, String id_card, String seller_name, String head_ico, String sex, String invite_name) {
        this.id = id;
        this.user_id = user_id;
        this.seller_id = seller_id;
        this.invite_uid = invite_uid;
        this.status = status;
        this.datetime = datetime;
        this.true_name = true_name;
        this.id_card = id_card;
        this.seller_name = seller_name;
        this.head_ico = head_ico;
        this.sex = sex;
        this.invite_name = invite_name;
    }

    /**
     * Includes every field, id_card and true_name among them, so anything that logs this object
     * writes those values too.
     */
    @Override
    public String toString() {
        return "StaffInvite{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", seller_id='" + seller_id + '\'' +
                ", invite_uid='" + invite_uid + '\'' +
                ", status='" + status + '\'' +
                ", datetime='" + datetime + '\'' +
                ", true_name='" + true_name + '\'' +
                ", id_card='" + id_card + '\'' +
                ", seller_name='" + seller_name + '\'' +
                ", head_ico='" + head_ico + '\'' +
                ", sex='" + sex + '\'' +
                ", invite_name='" + invite_name + '\'' +
                '}';
    }
}
