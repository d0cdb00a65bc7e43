/*
 * Area node whose level list holds further MoveCity children, so areas form a tree. Besides the
 * public id and name, it carries private state, selSum and isopen values. These start at 0, 0 and
 * false and are reached only through their accessors.
 */
package com.draletro.cn.bean.logistics;

import java.io.Serializable;
import java.util.List;

public class MoveCity implements Serializable {
    public String area_id;
    public String area_name;
    public List<MoveCity> level;
    private int state = 0;
    private int selSum = 0;

    public int getSelSum() {
        return selSum;
    }

    public void setSelSum(int selSum) {
        this.selSum = selSum;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    private boolean isopen;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
