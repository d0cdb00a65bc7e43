/*
 * Holds staff amount totals as strings, assigned and unassigned customer counts as integers, and a
 * ranking list of Staff entries.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 员工积分bean
 */

public class StaffScore implements Serializable {

    public String cash_amount;
    public String card_amount;
    public String labor_amount;
    public String cost_assigned;
    public String cost_unassigned;
    public List<Staff> rank_list;
    public int customer_assigned;
    public int customer_unassigned;

}
