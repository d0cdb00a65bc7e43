/*
 * Flat record of one work order, with its ids, amount, goods, contact details and payment link as
 * strings and its payment and service states as ints. All fields are public, so the two getter and
 * setter pairs are only an alternative way in.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class WorkOrderS implements Serializable {
    public String order_id;
    public String order_amount;
    public String goods_name;
    public String mobile;
    public String create_at;
    public String pay_h5;
    public String user_name;
    public String user_id;
    public String seller_id;
    public String order_no;
    public String goods_id;
    public int pay_status;
    public int service_status;

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public int getService_status() {
        return service_status;
    }

    public void setService_status(int service_status) {
        this.service_status = service_status;
    }
}
