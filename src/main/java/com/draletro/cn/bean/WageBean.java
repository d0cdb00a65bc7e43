/*
 * Wage container that holds only the nested WageDetailBean, a row with a single commission string
 * and its getter and setter.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Staff wage settings.
 */
public class WageBean implements Serializable {

    /**
     * One commission row.
     */
    public static class WageDetailBean implements Serializable {

        /**
         * The commission is kept as text, so any arithmetic on it needs parsing first.
         */
        private String commission;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }
    }
}
