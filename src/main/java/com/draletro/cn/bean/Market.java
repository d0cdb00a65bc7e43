/*
 * Read-only activity record except for is_close. Its setter lets a caller flip the open or closed
 * state locally, and the change affects only this object.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Marketing activity of the store; is_close is "0"/"1".
 */
public class Market implements Serializable {

    private String activity_id;
    private String goods_name;
    private String is_close;

    public String getActivity_id() {
        return activity_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }
}
