/*
 * Holds one user's profile as a mutable bean, with every scalar value kept as a String. Values go
 * in either all at once through the long positional constructor or one at a time through the
 * setters, and come back out through the getters. The constructor covers only the fields named in
 * the comment inside the class. motto, id_card, unmsg, openid, oauth, seller_list and
 * statistical_data are reached only through their setters or by direct field access. toString
 * writes out every field, including those the constructor never sets.
 */
package com.draletro.cn.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfo {
    //user_id true_name nickname telephone mobile mobile_encrypt area contact_addr qq sex birthday group_id group_name exp point message_ids time zip status prop balance last_login custom email shop_limit shop_nums shop_remain_nums username head_ico

    public UserInfo() {}
    /**
     * Assigns its 29 parameters to the fields of the same name, in the same order as the field
     * list in the comment above. Every parameter is a String, so swapping two arguments still
     * compiles and silently stores values in the wrong fields; callers must match this order
     * exactly. Fields outside the list keep their defaults: motto, id_card, unmsg and openid stay
     * null, oauth and seller_list stay empty collections, and statistical_data stays null.
     */
    public UserInfo(String user_id, String true_name, String nickname, String telephone
            , String mobile, String mobile_encrypt, String area, String contact_addr, String qq, String sex
            , String birthday, String group_id, String group_name, String exp, String point, String message_ids
            , String time, String zip, String status, String prop, String balance, String last_login, String custom
            ,String email,String shop_limit,String shop_nums,String shop_remain_nums,String username,String head_ico){
        this.user_id=user_id;
        this.true_name=true_name;
        this.nickname=nickname;
        this.telephone=telephone;
        this.mobile=mobile;
        this.mobile_encrypt=mobile_encrypt;
        this.area=area;
        this.contact_addr=contact_addr;
        this.qq=qq;
        this.sex=sex;
        this.birthday=birthday;
        this.group_id=group_id;
        this.group_name=group_name;
        this.exp=exp;
        this.point=point;
        this.message_ids=message_ids;
        this.time=time;
        this.zip=zip;
        this.status=status;
        this.prop=prop;
        this.balance=balance;
        this.last_login=last_login;
        this.custom=custom;

        // These six assignments cover the parameters that follow custom, which sit on their own
        // line of the signature; leaving one out would leave that field null without any error.
        this.email=email;
        this.shop_limit=shop_limit;
        this.shop_nums=shop_nums;
        this.shop_remain_nums=shop_remain_nums;
        this.username=username;
        this.head_ico=head_ico;
    }


    /**
     * No field is validated or converted. The constructor and each setter store exactly what they
     * are given, including null or empty text, so any parsing is left to the code that reads the
     * value.
     */
    private String user_id;
    private String true_name;
    private String nickname;
    private String telephone;
    private String mobile;
    private String mobile_encrypt;
    private String area;
    private String contact_addr;
    private String qq;
    private String sex;
    private String birthday;
    private String group_id;
    private String group_name;
    private String exp;
    private String point;
    private String message_ids;
    private String time;
    private String zip;
    private String status;
    private  String prop;
    private String balance;
    private String last_login;
    private String custom;
    private String email;
    private String shop_limit;
    private String shop_nums;
    private String shop_remain_nums;
    private String username;
    private String head_ico;
    /**
     * The four String fields starting here are not constructor parameters; they begin as null and
     * change only through their setters.
     */
    private String motto;
    private String id_card;
    private String unmsg;
    private String openid;
    /**
     * Starts as an empty HashMap, so getOauth on a fresh object returns a usable map rather than
     * null. setOauth stores the caller's map reference itself: passing null makes getOauth return
     * null, and later changes to that map show through this object.
     */
    private Map<String,Oauth> oauth=new HashMap<>();

    /**
     * Returns the live map, not a copy, so putting or removing entries in the result changes this
     * object's state directly.
     */
    public Map<String,Oauth> getOauth() {
        return oauth;
    }

    public void setOauth(Map<String,Oauth> oauth) {
        this.oauth = oauth;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * Declared partway down the class, but like oauth it is set to an empty ArrayList before any
     * constructor body runs. Both constructors therefore leave it non-null, until setSeller_list
     * replaces it with the caller's list, null included.
     */
    private List<SellerSel> seller_list=new ArrayList<>();

    /**
     * Returns the stored list itself, so adding sellers to the result also adds them to this
     * object.
     */
    public List<SellerSel> getSeller_list() {
        return seller_list;
    }

    public void setSeller_list(List<SellerSel> seller_list) {
        this.seller_list = seller_list;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getUnmsg() {
        return unmsg;
    }

    public void setUnmsg(String unmsg) {
        this.unmsg = unmsg;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing UserInfo and must be
     * created through one, as in userInfo.new Statistical(). Its six public String fields have no
     * accessors and start as null.
     */
    public class Statistical {
        public String cart_num;
        public String unused_coupon_num;
        public String wait_pay;
        public String wait_receipt;
        public String wait_serve_num;
        public String wait_ship;
    }

    /**
     * A public field with no getter, setter or initial value, so it stays null until assigned
     * directly. Statistical does not override toString, so this field prints in Object's default
     * class-and-hash form rather than as its six counts.
     */
    public Statistical statistical_data;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile_encrypt() {
        return mobile_encrypt;
    }

    public void setMobile_encrypt(String mobile_encrypt) {
        this.mobile_encrypt = mobile_encrypt;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getContact_addr() {
        return contact_addr;
    }

    public void setContact_addr(String contact_addr) {
        this.contact_addr = contact_addr;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getMessage_ids() {
        return message_ids;
    }

    public void setMessage_ids(String message_ids) {
        this.message_ids = message_ids;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShop_limit() {
        return shop_limit;
    }

    public void setShop_limit(String shop_limit) {
        this.shop_limit = shop_limit;
    }

    public String getShop_nums() {
        return shop_nums;
    }

    public void setShop_nums(String shop_nums) {
        this.shop_nums = shop_nums;
    }

    public String getShop_remain_nums() {
        return shop_remain_nums;
    }

    public void setShop_remain_nums(String shop_remain_nums) {
        this.shop_remain_nums = shop_remain_nums;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    /**
     * Concatenates every field, including the seven the constructor skips, in a fixed order. Each
     * String is wrapped in single quotes, so a null value prints as mobile='null' and cannot be
     * told apart from the literal text "null". seller_list and oauth are printed unquoted through
     * their own collection toString, giving [] and {} on a fresh object.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "user_id='" + user_id + '\'' +
                ", true_name='" + true_name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", telephone='" + telephone + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobile_encrypt='" + mobile_encrypt + '\'' +
                ", area='" + area + '\'' +
                ", contact_addr='" + contact_addr + '\'' +
                ", qq='" + qq + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", group_id='" + group_id + '\'' +
                ", group_name='" + group_name + '\'' +
                ", exp='" + exp + '\'' +
                ", point='" + point + '\'' +
                ", message_ids='" + message_ids + '\'' +
                ", time='" + time + '\'' +
                ", zip='" + zip + '\'' +
                ", status='" + status + '\'' +
                ", prop='" + prop + '\'' +
                ", balance='" + balance + '\'' +
                ", last_login='" + last_login + '\'' +
                ", custom='" + custom + '\'' +
                ", email='" + email + '\'' +
                ", shop_limit='" + shop_limit + '\'' +
                ", shop_nums='" + shop_nums + '\'' +
                ", shop_remain_nums='" + shop_remain_nums + '\'' +
                ", username='" + username + '\'' +
                ", head_ico='" + head_ico + '\'' +
                ", motto='" + motto + '\'' +
                ", id_card='" + id_card + '\'' +
                ", unmsg='" + unmsg + '\'' +
                ", openid='" + openid + '\'' +
                ", seller_list=" + seller_list +
                ", oauth=" + oauth +
                ", statistical_data=" + statistical_data +
                '}';
    }
}
