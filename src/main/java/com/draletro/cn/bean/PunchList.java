/*
 * Holds a currenTime string and a list of Day entries; each Day carries an id, a date and its
 * PunchBean records, and needs an enclosing PunchList instance.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class PunchList implements Serializable {
    public String currenTime;
    public List<Day> list;

    public class Day implements Serializable {
        public String id;
        public String date;
        public List<PunchBean> data;
    }
}
