/*
 * Serializable snapshot of one order: ids, buyer and seller contacts, amounts kept as strings,
 * timestamps, item count, and nested service, goods, address and full-discount data. Most fields
 * are public and read directly; only order_amount and order_state also have accessors.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {
    public int order_id;

    public String order_key;

    public String order_no;

    public String seller_id;

    public String user_name;

    public String mobile;

    public String seller_name;

    public String seller_phone;

    public String seller_address;

    public String address_id;

    public int order_type;

    public String goods_type;

    public String goods_total;

    public String distribution;

    public String real_freight;

    public String coupon_id;

    public String coupon_num;

    public String coupon_amount;

    public String pay_amount;
    public String create_time;
    public String pay_time;
    public String order_amount;
    public String completion_time;
    public String accept_time;
    public String send_time;
    public int goods_num;

    public List<SellerService.ServiceItem> service_list;
    public List<HomeServiceGoods.Goods> goods_list;
    public Address address_info;
    public FullDis full_dis;

    /**
     * Non-static inner class, so each FullDis holds a hidden reference to its enclosing
     * OrderDetail and can only be created through one; it is serialized together with that outer
     * object.
     */
    public class FullDis implements Serializable{
        public int amount;
        public int show;
        public String rule_str;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    /**
     * Starts at 0 unless set; the initializer runs as part of the implicit default constructor.
     */
    public int order_state = 0;

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }
}
