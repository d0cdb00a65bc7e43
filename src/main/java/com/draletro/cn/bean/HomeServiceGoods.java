/*
 * Models a category that holds a list of goods and has its own selected flag. The nested Goods
 * class is reused for catalog items, cart rows and order lines. Goods mixes private fields behind
 * getters, some of them settable, with public fields read directly. Its pick state is only stored:
 * the shown code never keeps num within maxnum, so any such bound has to be kept by callers.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A category of goods or projects with its goods.
 */
public class HomeServiceGoods implements Serializable {

    /**
     * Public fields are read directly. goods_list has no initializer and is null until assigned.
     */
    public String category_id;
    public String category_name;
    /**
     * The element type resolves to the nested HomeServiceGoods.Goods, not the separate
     * com.draletro.cn.bean.Goods class.
     */
    public List<Goods> goods_list;
    /**
     * This is category-level selection, separate from the select flag on each contained Goods, and
     * setting one never updates the other.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Goods or project item; also used for cart rows and order lines.
     * num/maxnum/select are the local pick state.
     */
    public static class Goods implements Serializable {

        private String goods_id;
        private String goods_name;
        private String sub_name;
        private String img;
        private String type;
        private String sell_price;
        private String goods_price;
        private String market_price;
        private String buy_price;
        private String goods_nums;
        /**
         * cart_num is a settable string and buy_num is a getter-only int. They are separate
         * counts, and changing one leaves the other as it was.
         */
        private String cart_num;
        private int buy_num;
        /**
         * Both num and maxnum start at 0. With both at 0, a caller that checks num < maxnum before
         * raising num allows no increase until maxnum is set.
         */
        private int num;
        private int maxnum;
        private boolean select;
        /**
         * These public fields sit beside private ones with similar names (name and goods_name,
         * goods_num and goods_nums, goods_img and img). They are separate values, and no getter
         * reads the public ones.
         */
        public String name;
        public String goods_num;
        public String goods_img;
        public String item_id;
        public int refund_state;
        public String use_btn;
        public List<SellerService.ServiceItem> service_list;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSub_name() {
            return sub_name;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public String getGoods_nums() {
            return goods_nums;
        }

        public String getCart_num() {
            return cart_num;
        }

        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getMaxnum() {
            return maxnum;
        }

        public void setMaxnum(int maxnum) {
            this.maxnum = maxnum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
