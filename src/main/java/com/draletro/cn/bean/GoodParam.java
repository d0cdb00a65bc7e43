package com.draletro.cn.bean;

/**
 * Goods entry of a set meal request: goods id and quantity.
 */
public class GoodParam {

    private String goods_id;
    private int goods_num;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }
}
