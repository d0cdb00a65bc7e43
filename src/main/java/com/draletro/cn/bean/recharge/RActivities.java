package com.draletro.cn.bean.recharge;

import java.io.Serializable;

/**
 * Recharge offer: pay amount and the amount given on top.
 */
public class RActivities implements Serializable {

    public String amount;
    public String give_amount;
    private boolean isselect;

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
