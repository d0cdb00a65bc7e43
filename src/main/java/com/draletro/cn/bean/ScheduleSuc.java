/*
 * Serializable booking confirmation made only of strings: user, mobile, the chosen time split into
 * time, day and hour, seller, address, and order details.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class ScheduleSuc implements Serializable {
    public String user_id;
    public String user_name;
    public String mobile;
    public String make_time;
    public String make_day;
    public String make_hour;
    public String seller_id;
    public String seller_address;
    public String wield_id;
    public String order_id;
    public String goods_name;
    public String serve_str;
}
