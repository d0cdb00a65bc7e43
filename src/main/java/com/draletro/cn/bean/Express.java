package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Express company; select marks the one picked in the popup.
 */
public class Express implements Serializable {

    public String express_name;
    public String express_code;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
