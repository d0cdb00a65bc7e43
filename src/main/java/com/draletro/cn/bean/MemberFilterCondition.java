package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Filter group (value "sex", "balance", "birthday", ...) with its options.
 * min/max hold a custom range typed by the user.
 */
public class MemberFilterCondition implements Serializable {

    public String value;
    public String sub_name;
    public List<Children> children;
    private String min;
    private String max;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    /**
     * One option; value may be a range like "0_500".
     */
    public static class Children implements Serializable {

        public String value;
        public String sub_name;
        public String condition;
        private boolean isselect;

        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }
    }
}
