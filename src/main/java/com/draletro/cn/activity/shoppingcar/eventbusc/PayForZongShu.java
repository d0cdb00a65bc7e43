/*
 * Immutable event pairing a message string with an int count, both set once in the constructor.
 */
package com.draletro.cn.activity.shoppingcar.eventbusc;

public class PayForZongShu {
    private String mMsg;
    private int count;

    public PayForZongShu(String msg, int count) {
        mMsg = msg;
        this.count = count;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getCount() {
        return count;
    }
}
