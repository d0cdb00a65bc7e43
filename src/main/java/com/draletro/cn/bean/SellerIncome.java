/*
 * Seller income summary; month_total and target_amount are floats while the other amounts are
 * strings, so combining them needs parsing.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class SellerIncome implements Serializable {
    public String today_total;
    public String today_ratio;
    public float month_total;
    public String average;
    public float target_amount;
    public String mod_amount;
    public String mod_day;
}
