/*
 * Holds one category list entry: a public title and a select flag that starts false.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 分类列表JavaBean
 */

public class Cs implements Serializable {

    public String title;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
