/*
 * Pairs a tips message with an order_id string, offering accessors, a two-argument constructor, an
 * empty one and a toString quoting both fields.
 */
package com.draletro.cn.bean;

public class OpenCard {

    private String tips;
    private String order_id;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Both parameters are Strings, so the compiler cannot catch a swap: tips comes first, then
     * order_id.
     */
    public OpenCard(String tips, String order_id) {
        this.tips = tips;
        this.order_id = order_id;
    }

    public OpenCard() {
    }

    @Override
    public String toString() {
        return "OpenCard{" +
                "tips='" + tips + '\'' +
                ", order_id='" + order_id + '\'' +
                '}';
    }
}
