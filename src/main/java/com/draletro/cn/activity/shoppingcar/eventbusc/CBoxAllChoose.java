package com.draletro.cn.activity.shoppingcar.eventbusc;

/**
 * Event carrying one flag; isAllChoose returns the value given to the constructor.
 */
public class CBoxAllChoose {
    private boolean allChoose;

    public CBoxAllChoose(boolean allChoose) {
        this.allChoose = allChoose;
    }

    public boolean isAllChoose() {
        return allChoose;
    }
}
