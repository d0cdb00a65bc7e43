/*
 * One selectable day: an integer day time, day and week labels, and Hour slots, each with a label,
 * an integer time and a choice value. The private bool flag, false by default, is the only field
 * behind accessors.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleSelTime implements Serializable{
    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }

    private boolean bool;

    public int day_time;
    public String day_str;
    public String week_str;
    public List<Hour> hour_list;

    public class Hour implements Serializable {
        public String hour_str;
        public int hour_time;
        public int choice;
    }
}
