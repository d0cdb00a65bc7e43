/*
 * Groups card fields, all kept as strings, with a list of RActivities entries.
 */
package com.draletro.cn.bean.recharge;

import java.io.Serializable;
import java.util.List;

public class RgoView implements Serializable {
    public String card_id;
    public String card_no;
    public String card_type;
    public String card_name;
    public String balance;
    public String valid_time;
    public String create_at;
    public String seller_id;
    public String true_name;
    public String address;
    /**
     * No default is assigned, so this stays null until set.
     */
    public List<RActivities> recharge_list;

}
