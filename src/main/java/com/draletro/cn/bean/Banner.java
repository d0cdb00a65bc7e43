/*
 * Holds one banner's id, image, title and value, with getters only. DecorateBannerAdapter shows
 * getBanner as the picture and getName as the row's name.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Shop banner: image (banner), title and link value (ReceivedData.BannerData, SellerIndex.banner).
 */
public class Banner implements Serializable {

    private String banner_id;
    private String banner;
    private String name;
    private String value;

    public String getBanner_id() {
        return banner_id;
    }

    public String getBanner() {
        return banner;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
