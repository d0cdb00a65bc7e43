/*
 * Result holder pairing a tips message with a GoodsBean result; the no-argument constructor leaves
 * both null for setters or field-filling code to populate.
 */
package com.draletro.cn.bean;

public class AddEditProRes {
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public GoodsBean getResult() {
        return result;
    }

    public void setResult(GoodsBean result) {
        this.result = result;
    }

    private GoodsBean result;

    public AddEditProRes(String tips, GoodsBean result) {
        this.tips = tips;
        this.result = result;
    }

    public AddEditProRes() {
    }
}
