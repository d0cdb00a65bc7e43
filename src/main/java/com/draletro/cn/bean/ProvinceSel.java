/*
 * Pairs a province name with a boolean select flag that is false by default, read through isSelect
 * and changed through setSelect.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class ProvinceSel implements Serializable {
    private String provicename;
    private boolean select;

    public String getProvicename() {
        return provicename;
    }

    public void setProvicename(String provicename) {
        this.provicename = provicename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
