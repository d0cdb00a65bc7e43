/*
 * Holds an attendance summary in overview and a list of per-staff records. Both nested types are
 * non-static inner classes, so their instances belong to an enclosing StaffAttendance, and every
 * count in them is kept as a string.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 员工考勤bean
 */

public class StaffAttendance implements Serializable {

    public OverView overview;
    public List<Staff> staff_list;

    public class OverView {

        public String total_staff;
        public String attendance;
        public String absence;
        public String be_late;
        public String leave_early;
        public String rest_time;
    }

    public class Staff {

        public String user_id;
        public String name;
        public String nickavatar;
        public String absence;
        public String be_late;
        public String leave_early;
        public String rest_time;
        public String job;
        public String job_num;
    }
}
