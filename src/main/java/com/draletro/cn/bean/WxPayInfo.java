/*
 * Six WeChat pay request values, each a string with a getter and no setter; the class itself never
 * assigns them, so they stay null until something outside this code fills the fields directly.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * WeChat pay request parameters.
 */
public class WxPayInfo implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
