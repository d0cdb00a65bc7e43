/*
 * Mutable right entry whose id and name can be set and whose sel flag can be toggled, so a list of
 * rights can track the user's picks. sel starts false.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Staff right; sel marks it as chosen.
 */
public class Power implements Serializable {

    private String id;
    private String name;
    private boolean sel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
