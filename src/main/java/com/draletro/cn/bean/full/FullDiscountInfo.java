/*
 * Describes a discount with begin and end times and a list of threshold rules. Each rule pairs a
 * spend threshold (full) with a cash reduction (sub). Both levels print their own fields through
 * toString.
 */
package com.draletro.cn.bean.full;

import java.io.Serializable;
import java.util.List;

public class FullDiscountInfo implements Serializable {
    public String begin_time;
    public String end_time;
    public List<Rule> rule;

    @Override
    public String toString() {
        // The rule list prints through List.toString, which calls Rule.toString on each element in
        // turn.
        return "FullDiscountInfo{" +
                "begin_time='" + begin_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", rule=" + rule +
                '}';
    }

    /**
     * Rule is a static nested class, so rules can be built on their own, for example full "100"
     * with sub "10". Both values stay strings and are never parsed here.
     */
    public static class Rule implements Serializable{
        public String full   ;//满多少可以用
        public String sub;//减多少现金

        public String getFull() {
            return full;
        }

        public void setFull(String full) {
            this.full = full;
        }

        public String getSub() {
            return sub;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        @Override
        public String toString() {
            return "Rule{" +
                    "full='" + full + '\'' +
                    ", sub='" + sub + '\'' +
                    '}';
        }
    }
}
