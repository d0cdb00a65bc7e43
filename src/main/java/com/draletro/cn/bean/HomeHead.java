/*
 * Gathers what a store home page shows: banners, seller info, top staff, time-limited offers, set
 * meals, and two lists of HomeServiceGoods categories, one for services and one for goods. The
 * head exposes these as public fields that callers read directly. Each nested class keeps its own
 * fields private behind getters only. All nested classes implement Serializable, as does
 * HomeServiceGoods, so the head can be serialized as one object graph.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Store home page head (ReceivedData.HomeHeadData).
 */
public class HomeHead implements Serializable {

    /**
     * None of these public fields has an initializer, so each stays null until assigned, and a
     * caller iterating one must check for null first.
     */
    public List<Banner> banner_list;
    public SellerInfo seller_info;
    public List<TopStaff> top_staff_list;
    public List<LimitTime> time_limit_act;
    public List<setMeal> combo_list;
    /**
     * serve_list and goods_list share the element type HomeServiceGoods, so only the field that is
     * read tells services and goods apart.
     */
    public List<HomeServiceGoods> serve_list;
    public List<HomeServiceGoods> goods_list;

    /**
     * Banner entry: the goods it links to, otherwise a web page.
     */
    public static class Banner implements Serializable {

        private String goods_id;
        private String url;
        private String banner;

        public String getBanner() {
            return banner;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The address comes in separate parts (province_name, city_name, address), and the caller
     * joins them for display. The shown code never changes any field.
     */
    public static class SellerInfo implements Serializable {

        private String seller_id;
        private String true_name;
        private String province_name;
        private String city_name;
        private String address;
        private String logo;
        private String mobile;

        public String getSeller_id() {
            return seller_id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getAddress() {
            return address;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * user_id and staff_id are separate ids, so a caller must pick the one the target request
     * expects.
     */
    public static class TopStaff implements Serializable {

        private String user_id;
        private String staff_id;
        private String name;
        private String head_ico;

        public String getUser_id() {
            return user_id;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public String getName() {
            return name;
        }

        public String getHead_ico() {
            return head_ico;
        }
    }

    /**
     * Time-limited offer; countdown is in seconds.
     */
    public static class LimitTime implements Serializable {

        private String activity_id;
        private String goods_name;
        private String goods_img;
        private String price;
        /**
         * price and goods_sell_price are two separate price strings, and neither is parsed here.
         */
        private String goods_sell_price;
        private String sell_num;
        /**
         * The countdown is a long while the prices stay strings. A caller running the timer
         * subtracts the elapsed seconds itself: for example, 3600 left after 90 s gives 3510.
         */
        private long countdown;

        public String getActivity_id() {
            return activity_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getPrice() {
            return price;
        }

        public String getGoods_sell_price() {
            return goods_sell_price;
        }

        public String getSell_num() {
            return sell_num;
        }

        public long getCountdown() {
            return countdown;
        }
    }

    /**
     * Set meal (combo) shown in the combo pager.
     */
    public static class setMeal implements Serializable {

        /**
         * combo_list names this lowercase class as its element type. activity_id identifies the
         * combo and price stays unparsed text.
         */
        private String activity_id;
        private String goods_img;
        private String goods_name;
        private String price;

        public String getActivity_id() {
            return activity_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }
    }
}
