/*
 * Pairs a url string with a WxPayInfo params object, offering accessors, two constructors and a
 * toString that prints params via string concatenation, so an unset params shows as null.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class PayInfo implements Serializable {

    private String url;
    private WxPayInfo params;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public WxPayInfo getParams() {
        return params;
    }

    public void setParams(WxPayInfo params) {
        this.params = params;
    }

    /**
     * Keeps the given params reference, not a copy, so later changes to that object are seen here.
     */
    public PayInfo(String url, WxPayInfo params) {
        this.url = url;
        this.params = params;
    }

    public PayInfo() {
    }

    @Override
    public String toString() {
        return "PayInfo{" +
                "url='" + url + '\'' +
                ", params=" + params +
                '}';
    }
}
