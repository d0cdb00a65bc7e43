/*
 * Read-only record of one picked project or goods item. The id is an int and the name, price and
 * count are strings. No member here changes a field once it is filled.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Project/goods picked for a card (id, name, price, count).
 */
public class GoodsBean implements Serializable {

    private int id;
    private String name;
    private String sell_price;
    private String num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getNum() {
        return num;
    }
}
