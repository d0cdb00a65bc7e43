/*
 * Groups one seller's goods for creating an order; default_list and code_list are public and
 * assigned directly, while alllist sits behind accessors.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单的商城
 */

public class ShopCart implements Serializable {
    public String seller_id;
    public String seller_name;
    public List<HomeServiceGoods.Goods> default_list;
    public List<HomeServiceGoods.Goods> code_list;
    /**
     * Starts as an empty list, so getAlllist never returns null unless setAlllist was given null.
     */
    private List<HomeServiceGoods.Goods> alllist= new ArrayList<>();

    public List<HomeServiceGoods.Goods> getAlllist() {

        return alllist;
    }

    public void setAlllist(List<HomeServiceGoods.Goods> alllist) {
        this.alllist = alllist;
    }

    /**
     * Prints seller_id, seller_name and default_list only, leaving out code_list and alllist.
     */
    @Override
    public String toString() {
        return "ShopCart{" +
                "seller_id='" + seller_id + '\'' +
                ", seller_name='" + seller_name + '\'' +
                ", default_list=" + default_list +
                '}';
    }
}
