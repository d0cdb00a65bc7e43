package com.draletro.cn.activity.shoppingcar.eventbusc;

/**
 * Event pairing a message with a double amount, both fixed at construction.
 */
public class PayForTotalMoney {
    private String mMsg;
    private double temp;

    public PayForTotalMoney(String msg, double s) {
        mMsg = msg;
        temp = s;
    }

    public String getMsg() {
        return mMsg;
    }

    public double getTemp() {
        return temp;
    }
}
