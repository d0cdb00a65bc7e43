/*
 * Lists selectable days as ScheduleSelTime entries, together with the user's name and mobile.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

//预约时间
public class ScheduleSel implements Serializable {
    public List<ScheduleSelTime> make_time;
    public String user_name;
    public String mobile;
}
