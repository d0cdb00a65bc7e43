/*
 * Holds a store's details as public string fields, with only the state kept private behind
 * accessors.
 */
package com.draletro.cn.bean.store;

import java.io.Serializable;

public class StoreBean implements Serializable {
    public String store_id;
    public String name;
    public String address;
    public String lng;
    public String lat;
    public String mobile;
    public String true_name;
    public String paper_img;
    public String id_card_front;
    public String id_card_back;
    public String id_card_hand;
    public String remark;
    /**
     * An int rather than a string, so it reads 0 until set.
     */
    private int store_state;

    public int getStore_state() {
        return store_state;
    }

    public void setStore_state(int store_state) {
        this.store_state = store_state;
    }
}
