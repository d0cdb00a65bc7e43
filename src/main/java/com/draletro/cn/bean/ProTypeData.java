/*
 * Pairs a tips string with a CatalogBean result, both behind getters and setters; only the
 * implicit constructor exists, so both start null.
 */
package com.draletro.cn.bean;

public class ProTypeData {
    private String tips;
    private CatalogBean result;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public CatalogBean getResult() {
        return result;
    }

    public void setResult(CatalogBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Embeds result through string concatenation, which prints null while it is unset.
        return "ProTypeData{" +
                "tips='" + tips + '\'' +
                ", result=" + result +
                '}';
    }


}
