/*
 * Pairs an integer length with a name for one time period.
 */
package com.draletro.cn.bean;

/**
 * 时间段
 */

public class Trem {
    private int tremlen;//时间
    private String tremName;//时间段名称

    public int getTremlen() {
        return tremlen;
    }

    public void setTremlen(int tremlen) {
        this.tremlen = tremlen;
    }

    public String getTremName() {
        return tremName;
    }

    public void setTremName(String tremName) {
        this.tremName = tremName;
    }

    /**
     * The no-argument constructor below leaves tremlen at 0 and tremName null, so code using it
     * must call both setters.
     */
    public Trem(int tremlen, String tremName) {
        this.tremlen = tremlen;
        this.tremName = tremName;
    }

    public Trem() {
    }

    /**
     * For example, new Trem(30, "Morning") prints as Trem{tremlen=30, tremName='Morning'}.
     */
    @Override
    public String toString() {
        return "Trem{" +
                "tremlen=" + tremlen +
                ", tremName='" + tremName + '\'' +
                '}';
    }
}
