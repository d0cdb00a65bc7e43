/*
 * Holds one cart item parsed from a JSON object, plus a local selection flag that the cart adapter
 * reads and flips. The JSON constructor uses the org.json opt getters, so a missing key gives 0,
 * false, an empty string or NaN instead of throwing. The adapter's buttons edit quantity in place
 * against stock_num, and the line total is derived from quantity and price on demand.
 */
package com.draletro.cn.activity.shoppingcar.bean;

import org.json.JSONObject;

public class GoodsBean {
    private int stock_id;
    private String goods_name;
    private int qty;
    private boolean is_choose;
    private double price;
    private String goods_img;
    private String extend;
    private int stock_num;
    /**
     * Filled from JSON or the setter, but getGoodsTotalPrice does not read it.
     */
    private double goodsTotalPrice;
    private double rate;
    /**
     * Selection state for the cart UI; it is not read from JSON and is separate from is_choose.
     */
    private boolean isChecked = false;

    public GoodsBean() {
    }

    public GoodsBean(JSONObject jsonObject) {
        setStock_id(jsonObject.optInt("stock_id"));
        setGoods_name(jsonObject.optString("goods_name"));
        setQty(jsonObject.optInt("qty"));
        setIs_choose(jsonObject.optBoolean("is_choose"));
        setPrice(jsonObject.optDouble("price"));
        setGoods_img(jsonObject.optString("goods_img"));
        setExtend(jsonObject.optString("extend"));
        setStock_num(jsonObject.optInt("stock_num"));
        setGoodsTotalPrice(jsonObject.optDouble("goodsTotalPrice"));
        setRate(jsonObject.optDouble("rate"));
    }

    /**
     * Flips the selection flag; isChecked and getChecked both return this same flag.
     */
    public void toggle() {
        isChecked = !isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public boolean is_choose() {
        return is_choose;
    }

    public void setIs_choose(boolean is_choose) {
        this.is_choose = is_choose;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    /**
     * Computed on each call from the current quantity: qty 3 at price 12.5 gives 37.5.
     */
    public double getGoodsTotalPrice() {
        return qty * price;
    }

    public void setGoodsTotalPrice(double goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getStock_id() {
        return stock_id;
    }

    public void setStock_id(int stock_id) {
        this.stock_id = stock_id;
    }

    /**
     * Includes only rate and stock_num, labelled in Chinese as tax rate and stock.
     */
    @Override
    public String toString() {
        return "税率:" + rate + "   库存:" + stock_num;
    }
}
