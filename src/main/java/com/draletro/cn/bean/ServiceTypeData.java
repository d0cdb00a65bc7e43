/*
 * Wraps a tips string and one SellerService category as its result.
 */
package com.draletro.cn.bean;

/**
 * 服务父类分类bean
 */
public class ServiceTypeData {
    private String tips;
    private SellerService result;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public SellerService getResult() {
        return result;
    }

    public void setResult(SellerService result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The output is labelled ProTypeData instead of this class's name, so a log search for it
        // must use that label.
        return "ProTypeData{" +
                "tips='" + tips + '\'' +
                ", result=" + result +
                '}';
    }
}
