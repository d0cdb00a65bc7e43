/*
 * Describes the status of one ordered service: its id and name, the staff member's numeric id and
 * name, and string flags for status and increase. Only staff_info is private; staff_name is public
 * and also has accessors.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 服务状态bean(newwork进入购买)
 */

public class ServiceStatus implements Serializable {

    public String order_serve_id;
    public String serve_name;
    public int staff_id;
    public int is_given;
    public String service_status;
    public String staff_name;
    private StaffInfo staff_info;
    public String is_increase;

    public StaffInfo getStaff_info() {
        return staff_info;
    }

    public void setStaff_info(StaffInfo staff_info) {
        this.staff_info = staff_info;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }
}
