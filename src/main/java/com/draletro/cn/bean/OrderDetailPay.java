/*
 * Serializable record of a paid order: timestamps, ids, seller and buyer contacts, amounts as
 * strings, the delivery address in both code and text form, express tracking, goods and service
 * lists, and status log entries.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailPay implements Serializable {
    public String create_time;
    public String pay_time;
    public String send_time;
    public String accept_time;
    public String completion_time;
    public int order_id;

    public String order_no;

    public String user_id;
    public String seller_id;
    public String seller_icon;
    public String seller_name;
    public String seller_phone;

    public String user_name;
    public String mobile;

    public String order_amount;
    public String pay_amount;

    public String distribution;
    public String real_freight;
    public String coupon_amount;

    public String goods_type;
    /**
     * Each Logs entry pairs an addtime string with a note.
     */
    public List<Logs> logs;

    public String accept_name;
    public String accept_mobile;
    public String accept_address;

    public String address_id;
    public String province;
    public String city;
    public String area;
    public String province_str;
    public String city_str;
    public String area_str;

    public String seller_address;

    public String express_code;
    public String express_name;
    public String express_no;

    public List<HomeServiceGoods.Goods> goods_list;
    public List<SellerService.ServiceItem> service_list;
    public Address address_info;
    public String full_dis;

    public class FullDis implements Serializable{
        public int amount;
        public int show;
        public String rule_str;
    }

    /**
     * Non-static inner class: every Logs instance keeps a reference to the OrderDetailPay that
     * created it, so it cannot be instantiated on its own.
     */
    public class Logs implements Serializable{
        public String addtime;
        public String note;
    }

    /**
     * Defaults to 0 and is the one field here exposed through a getter and setter as well as
     * directly.
     */
    public int order_state = 0;

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }
}
