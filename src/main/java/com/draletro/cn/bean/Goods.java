/*
 * Read-only holder for one goods line: a name, a quantity and a price kept as strings, a service
 * count, and a nested GoodsArray carrying a further name. Both classes are Serializable, so a line
 * travels together with its GoodsArray, and nothing in either class writes a field.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Goods line of an open order / work order.
 */
public class Goods implements Serializable {

    private GoodsArray goods_array;
    private String goods_name;
    /**
     * The quantity is text, so a caller that needs a number must parse it and cope with a null or
     * non-numeric value.
     */
    private String goods_nums;
    private String goods_price;
    private String service_nums;

    public GoodsArray getGoods_array() {
        return goods_array;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_nums() {
        return goods_nums;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getService_nums() {
        return service_nums;
    }

    public static class GoodsArray implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
