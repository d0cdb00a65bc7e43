/*
 * Groups goods under one product category: a category id and name string plus a list of mGoods,
 * with accessors, two constructors and a toString that includes the list.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class ProManage implements Serializable {
    private String category_id;
    private String category_name;
    /**
     * Holds the caller's list reference directly, and getGoods_list hands back that same list, so
     * edits made through either side are shared.
     */
    private List<mGoods> goods_list;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<mGoods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<mGoods> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * category_id is a String here, unlike the int category_id in ProGoodsDetail, so matching the
     * two needs a conversion.
     */
    public ProManage(String category_id, String category_name, List<mGoods> goods_list) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.goods_list = goods_list;
    }

    public ProManage() {
    }

    @Override
    public String toString() {
        return "ProManage{" +
                "category_id='" + category_id + '\'' +
                ", category_name='" + category_name + '\'' +
                ", goods_list=" + goods_list +
                '}';
    }
}
