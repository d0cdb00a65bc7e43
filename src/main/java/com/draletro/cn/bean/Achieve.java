/*
 * Holds cash and labor totals plus a list of titled per-entry cash and labor amounts.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class Achieve implements Serializable {

    public float   cash_total;
    public float   labor_total;
    public List<Info> date;

    public class Info {
        public float cash_amount;
        public float labor_amount;
        public String title;
    }

}
