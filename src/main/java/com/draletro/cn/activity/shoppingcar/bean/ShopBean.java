/*
 * Represents one shop in the cart: seller fields, a list of GoodsBean parsed from the JSON "goods"
 * array, and a shop-level selection flag. The adapter reads goodsList directly as a group's
 * children and reads the flag to tick the shop checkbox. The shop total is summed from the items
 * each time it is requested.
 */
package com.draletro.cn.activity.shoppingcar.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商店
public class ShopBean {
    /**
     * Never set from JSON, so it stays 0 unless the setter is called.
     */
    private int goodsspecies;
    private String seller_name;
    private int seller_uid;
    private double group_price;
    /**
     * Public so the adapter can read it directly; it stays null when the JSON has no goods array
     * or an empty one.
     */
    public List<GoodsBean> goodsList;
    /**
     * Shop-level selection flag; not parsed from JSON, so every shop starts unchecked.
     */
    private boolean isChecked = false;


    public ShopBean() {
    }

    public ShopBean(JSONObject jsonObject) {
        setSeller_uid(jsonObject.optInt("seller_uid"));
        setSeller_name(jsonObject.optString("seller_name"));
        JSONArray goodsArray = jsonObject.optJSONArray("goods");
        if (goodsArray != null && goodsArray.length() > 0) {
            try {
                // The list is created before the items are parsed, so a JSONException partway
                // through leaves the goods parsed so far in it.
                goodsList = new ArrayList<>();
                for (int i = 0; i < goodsArray.length(); i++) {
                    GoodsBean goodsBean = new GoodsBean(goodsArray.getJSONObject(i));
                    goodsList.add(goodsBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int getGoodsspecies() {
        return goodsspecies;
    }

    public void setGoodsspecies(int goodsspecies) {
        this.goodsspecies = goodsspecies;
    }

    /**
     * Recomputes and overwrites group_price on every call, so a value from setGroup_price lasts
     * only until the next get. Items of 2 × 10 and 1 × 5.5 give 25.5. Needs a non-null goodsList.
     */
    public double getGroup_price() {
        group_price = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            group_price = group_price + goodsList.get(i).getGoodsTotalPrice();
        }
        return group_price;
    }

    public void setGroup_price(double group_price) {
        this.group_price = group_price;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public void toggle() {
        isChecked = !isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public int getSeller_uid() {
        return seller_uid;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setSeller_uid(int seller_uid) {
        this.seller_uid = seller_uid;
    }
}
