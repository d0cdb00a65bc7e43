/*
 * Store the user can switch to. id, true_name and store_type are private behind getters, while
 * seller_id, seller_name and logo are public fields read directly. The select flag defaults to
 * false and lets one entry be marked chosen.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Store the user can switch to.
 */
public class SellerSel implements Serializable {

    private String id;
    private String true_name;
    private String store_type;
    public String seller_id;
    public String seller_name;
    public String logo;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getStore_type() {
        return store_type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
