/*
 * Holds an income breakdown of name, color and ratio entries and a per-staff list of cash, labor
 * and total amounts. Both inner classes are non-static, so code creating them needs an enclosing
 * Analysis.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class Analysis implements Serializable {

    public List<Income> income_list;
    public List<Staff> staff_list;
    public class Staff {

        public String staff_id;
        public String staff_ico;
        public String staff_name;
        public float cash_amount;
        public float labor_amount;
        public float total_amount;
    }

    public class Income{
        public String name;
        public String color;
        public float ratio;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

    }
}
