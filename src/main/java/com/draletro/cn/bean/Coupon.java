/*
 * Keeps one coupon number with two flags, whether it is selected and whether it is overdue, both
 * changeable through setters.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 优惠券
 */

public class Coupon implements Serializable {

    //优惠券 id
    String couponnum;
    boolean isselect;
    boolean overdue;

    public String getCouponnum() {
        return couponnum;
    }

    public void setCouponnum(String couponnum) {
        this.couponnum = couponnum;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    /**
     * overdue is left false here.
     */
    public Coupon(String couponnum, boolean isselect) {
        this.couponnum = couponnum;
        this.isselect = isselect;
    }

    /**
     * Both flags are booleans, so overdue comes before isselect and swapping the two arguments
     * still compiles.
     */
    public Coupon(String couponnum, boolean overdue, boolean isselect) {
        this.couponnum = couponnum;
        this.overdue = overdue;
        this.isselect = isselect;
    }

    public Coupon() {
    }

    @Override
    public String toString() {
        // overdue is not printed.
        return "Coupon{" +
                "couponnum='" + couponnum + '\'' +
                ", isselect=" + isselect +
                '}';
    }
}
