/*
 * Serializable booking record: reservation, user and order ids, status strings, reserve time,
 * member contact and product names, plus a service_info list. Each Setvice entry names one service
 * with its ids and staff, and as a non-static inner class it needs an enclosing ReserveOrder.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class ReserveOrder implements Serializable {
    public String reserve_id;
    public String user_id;
    public String order_id;
    public String reserve_status;
    public String service_status;
    public String reserve_time;
    public String member_name;
    public String member_mobile;
    public String member_head_ico;
    public String member_sex;
    public String goods_name;
    public String sub_name;
    public List<Setvice> service_info;

    public class Setvice implements Serializable {
        public String order_id;
        public String service_id;
        public String name;
        public String staff_id;
        public String staff_name;
    }
}
