/*
 * Serializable pair of payment_id and pay_id strings.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class ScanPay implements Serializable {
    public String payment_id;
    public String pay_id;
}
