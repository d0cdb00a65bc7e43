/*
 * Holds one station group: its id, sort order, name and a list of StaffInfo entries, plus a
 * private selection flag that starts false. toString prints all five fields.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工位列表集合bean
 */

public class StationList implements Serializable {

    public int id;
    public int sort;
    public List<StaffInfo> list;
    public String name;
    private boolean isselect;

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    @Override
    public String toString() {
        return "StationList{" +
                "id=" + id +
                ", sort=" + sort +
                ", list=" + list +
                ", name='" + name + '\'' +
                ", isselect=" + isselect +
                '}';
    }
}
