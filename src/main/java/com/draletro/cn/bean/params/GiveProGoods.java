package com.draletro.cn.bean.params;

/**
 * Project given with a card: id and count.
 */
public class GiveProGoods {

    private int id;
    private String num;

    public GiveProGoods(int id, String num) {
        this.id = id;
        this.num = num;
    }
}
