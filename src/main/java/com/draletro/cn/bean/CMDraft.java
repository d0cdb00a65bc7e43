/*
 * Holds the contents of a community post draft: the text, picked images as LocalMedia entries, and
 * a city and location given as latitude, longitude and address strings. It also holds an optional
 * linked goods entry with its name and price, a type, and a trade id. Every field has a getter and
 * a setter except id, which can be set but not read here.
 */
package com.draletro.cn.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

/**
 * Community post draft, kept as JSON until it is published or discarded.
 */
public class CMDraft implements Serializable {

    private String id;
    private String content;
    private List<LocalMedia> imageList;
    private String city_id;
    /**
     * Coordinates are kept as strings exactly as set; nothing here parses or checks them.
     */
    private String lat;
    private String lng;
    private String address;
    private String goods_id;
    private String goodsName;
    private String goodsPrice;
    private String type;
    private String trade_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LocalMedia> getImageList() {
        return imageList;
    }

    /**
     * The caller's list itself is kept, not a copy, so later changes to that list show up in the
     * draft.
     */
    public void setImageList(List<LocalMedia> imageList) {
        this.imageList = imageList;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }
}
