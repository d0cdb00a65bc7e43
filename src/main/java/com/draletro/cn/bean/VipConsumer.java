/*
 * Wraps a list of consumption records, each holding an order's id, amount, goods name and creation
 * time as strings.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class VipConsumer implements Serializable {
    public List<Consumer> consumer_log; public class Consumer implements Serializable {
        public String order_id;
        public String order_amount;
        public String goods_name;
        public String create_time;
    }
}
