package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Staff entry of StaffList.list and StaffScore.rank_list.
 */
public class Staff implements Serializable {
    public String staff_ico;
    public String staff_name;
    public String total_amount;
}
