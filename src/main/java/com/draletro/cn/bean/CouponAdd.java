/*
 * Collects the fields for creating a coupon, named to match the keys in the sample above. Every
 * value, numeric ones included, is held as a string, and the covered goods are held as a String
 * array. It can be filled through setters or the all-field constructor and is otherwise a plain
 * mutable bean.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 添加优惠券 JSON
 */

public class CouponAdd implements Serializable {

    /**
     * name : '8折'
     * start_time : '2017.5.7'
     * end_time : '2017.8.7'
     * goods_ids : [25,26,27]
     * use_scope : 2
     * use_condition : 1
     * value : '100'
     * type : 3(类型 1：满减 2：折扣 3:现金券 10：优惠券活动)
     */

    private String name;
    private String start_time;
    private String end_time;
    /**
     * The getter and setter hand this array over directly, so changes made through either
     * reference are seen by this object.
     */
    private String[] goods_ids;
    /**
     * post_num is not among the sample keys and is left out of toString.
     */
    private String post_num;
    private String use_scope;
    private String use_condition;
    private String value;
    private String type;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String[] getGoods_ids() {
        return goods_ids;
    }

    public void setGoods_ids(String[] goods_ids) {
        this.goods_ids = goods_ids;
    }

    public String getUse_scope() {
        return use_scope;
    }

    public void setUse_scope(String use_scope) {
        this.use_scope = use_scope;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPost_num() {
        return post_num;
    }

    public void setPost_num(String post_num) {
        this.post_num = post_num;
    }

    /**
     * post_num sits between goods_ids and use_scope; since the string arguments all share one
     * type, a misplaced argument still compiles, so match the order to the field list.
     */
    public CouponAdd(String name, String start_time, String end_time, String[] goods_ids, String post_num, String use_scope, String use_condition, String value, String type) {
        this.name = name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.goods_ids = goods_ids;
        this.post_num = post_num;
        this.use_scope = use_scope;
        this.use_condition = use_condition;
        this.value = value;
        this.type = type;
    }

    public CouponAdd() {
    }

    @Override
    public String toString() {
        // Arrays.toString prints the goods ids element by element, for example [25, 26, 27],
        // instead of the array's identity hash; a null array prints as null.
        return "CouponAdd{" +
                "name='" + name + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", goods_ids=" + Arrays.toString(goods_ids) +
                ", use_scope='" + use_scope + '\'' +
                ", use_condition='" + use_condition + '\'' +
                ", value='" + value + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
