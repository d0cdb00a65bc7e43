/*
 * Serializable refund record for one item: state, type, ids, apply time, cause text, images,
 * amount, product display fields, trade number and seller. Every field is public and is a string
 * or a list of strings; refund_state alone also has a getter and setter.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class RefoundGoodPro implements Serializable {
    public String item_id;
    public String refund_state;
    public String refund_type;
    public String refund_id;
    public String apply_at;
    public String cause;
    public String content;
    public List<String> images;
    public String refund_amount;
    public String img;
    public String goods_name;
    public String sub_name;
    public String real_price;
    public String trade_no;
    public String order_id;
    public String seller_name;
    public String seller_id;

    public String getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }
}
