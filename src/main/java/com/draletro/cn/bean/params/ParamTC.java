package com.draletro.cn.bean.params;

import java.io.Serializable;

/**
 * Commission/bonus rule: type 0 is an amount, 1 a ratio (%); value holds the levels.
 */
public class ParamTC implements Serializable {

    private int type;
    private int[] value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int[] getValue() {
        return value;
    }

    public void setValue(int[] value) {
        this.value = value;
    }
}
