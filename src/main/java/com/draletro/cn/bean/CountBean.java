/*
 * Groups one titled, dated block of counts with an istop flag, carrying either a list of
 * VipConsumer.Consumer entries or a list of CountItem time strings. Both lists start empty, and
 * each constructor fills at most one of them, leaving the other at its empty default.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CountBean implements Serializable {
    private List<VipConsumer.Consumer> vcList = new ArrayList<>();
    private List<CountItem> ciList = new ArrayList<>();

    private String title;
    private String day;
    private boolean istop;

    public CountBean() {
    }

    public CountBean(String title, String day, boolean istop) {
        this.title = title;
        this.day = day;
        this.istop = istop;
    }

    /**
     * Both list constructors take a List in fourth place, and generics are erased, so without the
     * trailing String on the other one the two signatures would be identical and would not
     * compile.
     */
    public CountBean(String title, String day, boolean istop, List<CountItem> ciList) {
        this.title = title;
        this.day = day;
        this.istop = istop;
        // Passing null here replaces the empty default, so getCiList then returns null.
        this.ciList = ciList;
    }

    // the unused trailing String only distinguishes this overload from the CountItem one
    public CountBean(String title, String day, boolean istop, List<VipConsumer.Consumer> vcList, String xx) {
        this.title = title;
        this.day = day;
        this.istop = istop;
        this.vcList = vcList;
    }

    public List<VipConsumer.Consumer> getVcList() {
        return vcList;
    }

    public void setVcList(List<VipConsumer.Consumer> vcList) {
        this.vcList = vcList;
    }

    public List<CountItem> getCiList() {
        return ciList;
    }

    public void setCiList(List<CountItem> ciList) {
        this.ciList = ciList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isIstop() {
        return istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    @Override
    public String toString() {
        // Neither list is printed, only title, day and istop.
        return "CountBean{" +
                "title='" + title + '\'' +
                ", day='" + day + '\'' +
                ", istop=" + istop +
                '}';
    }

    /**
     * Being static, a CountItem can be created without an enclosing CountBean.
     */
    public static class CountItem implements Serializable {
        public String time;
    }
}
