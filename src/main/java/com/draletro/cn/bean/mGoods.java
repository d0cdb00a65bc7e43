/*
 * Mutable record for one goods item. It holds the item's id, name, two int state values and a sort
 * value, with matching accessors and a readable toString.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class mGoods implements Serializable {
    /**
     * Every numeric field is a primitive int, so an object built with the no-argument constructor
     * reports 0 for each of them rather than null; only goods_name can be null.
     */
    private int goods_id;
    private String goods_name;
    private int goods_stat;
    private int recommend_stat;
    private int sort;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_stat() {
        return goods_stat;
    }

    public void setGoods_stat(int goods_stat) {
        this.goods_stat = goods_stat;
    }

    public int getRecommend_stat() {
        return recommend_stat;
    }

    public void setRecommend_stat(int recommend_stat) {
        this.recommend_stat = recommend_stat;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public mGoods(int goods_id, String goods_name, int goods_stat, int recommend_stat, int sort) {
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_stat = goods_stat;
        this.recommend_stat = recommend_stat;
        this.sort = sort;
    }

    public mGoods() {
    }

    /**
     * Unlike the other beans, this toString leaves goods_name unquoted. A null name and the text
     * "null" print the same way, for example mGoods{goods_id=3, goods_name=null, goods_stat=0,
     * recommend_stat=0, sort=0}.
     */
    @Override
    public String toString() {
        return "mGoods{" +
                "goods_id=" + goods_id +
                ", goods_name=" + goods_name +
                ", goods_stat=" + goods_stat +
                ", recommend_stat=" + recommend_stat +
                ", sort=" + sort +
                '}';
    }
}
