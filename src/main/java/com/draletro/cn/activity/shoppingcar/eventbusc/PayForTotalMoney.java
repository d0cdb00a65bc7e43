/*
 * Immutable event holding a message string and a double amount, both fixed by the constructor and
 * read back through getters.
 */
package com.draletro.cn.activity.shoppingcar.eventbusc;

public class PayForTotalMoney {
    private String mMsg;
    private double amount;

    public PayForTotalMoney(String msg, double amount) {
        mMsg = msg;
        this.amount = amount;
    }

    public String getMsg() {
        return mMsg;
    }

    public double getAmount() {
        return amount;
    }
}
