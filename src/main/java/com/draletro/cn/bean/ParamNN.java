/*
 * Serializable holder of three strings, a seller id plus store_ids and card_ids, each read and
 * written through a getter and setter pair.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class ParamNN implements Serializable {
    private String seller_id;

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getStore_ids() {
        return store_ids;
    }

    public void setStore_ids(String store_ids) {
        this.store_ids = store_ids;
    }

    public String getCard_ids() {
        return card_ids;
    }

    public void setCard_ids(String card_ids) {
        this.card_ids = card_ids;
    }

    /**
     * Declared below their accessors; Java fields are visible throughout the class regardless of
     * position.
     */
    private String store_ids;
    private String card_ids;
}
