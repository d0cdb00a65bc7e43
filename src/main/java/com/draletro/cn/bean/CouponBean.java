/*
 * Holds one coupon as listed for a user: its id, name, time range, type, use condition, value and
 * the goods and store ids it applies to, each as a single string. Nine of these are private with
 * accessors and make up both the full constructor and toString. invalid_at, can_use, share_url,
 * user_coupon_id and use_scope are public fields set directly, and select is a private flag with
 * its own accessors.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 优惠券
 */

public class CouponBean implements Serializable {

    private String end_time;
    /**
     * Unlike CouponAdd, which keeps goods ids as a String array, here goods_ids and store_ids are
     * single strings.
     */
    private String goods_ids;
    private String id;
    private String name;
    private String start_time;
    private String store_ids;
    private String type;
    private String use_condition;
    private String value;
    public String invalid_at;
    /**
     * can_use is an int and reads 0 until assigned.
     */
    public int can_use;
    /**
     * select is not taken by any constructor; it starts false and changes only through setSelect.
     */
    private boolean select;
    public String share_url;
    public String user_coupon_id;
    public String use_scope;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getGoods_ids() {
        return goods_ids;
    }

    public void setGoods_ids(String goods_ids) {
        this.goods_ids = goods_ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStore_ids() {
        return store_ids;
    }

    public void setStore_ids(String store_ids) {
        this.store_ids = store_ids;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(String use_condition) {
        this.use_condition = use_condition;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CouponBean() {
    }

    /**
     * Leaves select false and every public field at null or 0.
     */
    public CouponBean(String end_time, String goods_ids, String id, String name, String start_time, String store_ids, String type, String use_condition, String value) {
        this.end_time = end_time;
        this.goods_ids = goods_ids;
        this.id = id;
        this.name = name;
        this.start_time = start_time;
        this.store_ids = store_ids;
        this.type = type;
        this.use_condition = use_condition;
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints only the nine constructor fields; select and the public fields are not shown.
        return "CouponBean{" +
                "end_time='" + end_time + '\'' +
                ", goods_ids='" + goods_ids + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", start_time='" + start_time + '\'' +
                ", store_ids='" + store_ids + '\'' +
                ", type='" + type + '\'' +
                ", use_condition='" + use_condition + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
