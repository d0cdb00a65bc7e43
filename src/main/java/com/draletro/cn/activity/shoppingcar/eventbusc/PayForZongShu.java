package com.draletro.cn.activity.shoppingcar.eventbusc;

/**
 * Event pairing a message with an int value, both fixed at construction.
 */
public class PayForZongShu {
    private String mMsg;
    private int temp;

    public PayForZongShu(String msg, int s) {
        mMsg = msg;
        temp = s;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getTemp() {
        return temp;
    }
}
