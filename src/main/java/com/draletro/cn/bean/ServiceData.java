/*
 * Wraps a tips string and one SellerService.ServiceItem as its result. Unlike the item it holds,
 * it does not implement Serializable, and its toString hands the result over to
 * ServiceItem.toString.
 */
package com.draletro.cn.bean;

/**
 * 员工服务Bean类
 */

public class ServiceData {
    private String tips;
    private SellerService.ServiceItem result;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public SellerService.ServiceItem getResult() {
        return result;
    }

    public void setResult(SellerService.ServiceItem result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ServiceData{" +
                "tips='" + tips + '\'' +
                ", result=" + result +
                '}';
    }
}
