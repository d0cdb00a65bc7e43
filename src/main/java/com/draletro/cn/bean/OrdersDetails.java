/*
 * Serializable flat order record made only of strings: order number, open, user, staff, card and
 * seller ids, names, mobile, amount, pay_h5, salesman and creation time.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class OrdersDetails implements Serializable {
    public String order_no;
    public String open_id;
    public String user_id;
    public String staff_id;
    public String card_id;
    public String seller_id;
    public String seller_name;
    public String card_name;
    public String user_name;
    public String mobile;
    public String order_amount;
    public String pay_h5;
    public String salesman;
    public String create_at;
}
