/*
 * Serializable product record that mixes private fields behind getters and setters with public
 * fields read directly. It covers identity and pricing, stock, cart, sales and comment counts, a
 * start, end and service time as longs, a list of nested Service entries, delivery-area limits as
 * MoveCity items, and seller and redemption details. The long constructor sets 31 fields in one
 * call, while the empty constructor leaves everything at defaults for later filling.
 */
package com.draletro.cn.bean;

import com.draletro.cn.bean.logistics.MoveCity;

import java.io.Serializable;
import java.util.List;

public class ProGoodsDetail implements Serializable {

    private String goods_id;
    private String url;
    private int seller_id;
    private String img;
    private String name;
    private String goods_name;
    /**
     * act_price is a String while sell_price and market_price are floats, so comparing them
     * requires parsing act_price first.
     */
    private String act_price;
    private String sub_name;
    private String goods_no;
    /**
     * float keeps only about seven significant digits: near 123456 the step is 0.0078125, so a
     * price of 123456.78 is stored as 123456.78125.
     */
    private float sell_price;
    private float market_price;
    private int category_id;
    private String category_name;
    private int store_nums;

    /**
     * cart_tote, sale and comments are declared below; these accessors work regardless of field
     * order.
     */
    public int getCart_tote() {
        return cart_tote;
    }

    public void setCart_tote(int cart_tote) {
        this.cart_tote = cart_tote;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    private int cart_tote;
    private int sale;
    private int comments;
    /**
     * These three longs have no accessors; callers read and write the fields directly.
     */
    public long start_time;
    public long end_time;
    public long service_time;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getAct_price() {
        return act_price;
    }

    public void setAct_price(String act_price) {
        this.act_price = act_price;
    }

    /**
     * Elements are the static nested Service class declared at the end of this file.
     */
    private List<Service> serve_list;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public float getSell_price() {
        return sell_price;
    }

    public void setSell_price(float sell_price) {
        this.sell_price = sell_price;
    }

    public float getMarket_price() {
        return market_price;
    }

    public void setMarket_price(float market_price) {
        this.market_price = market_price;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getStore_nums() {
        return store_nums;
    }

    public void setStore_nums(int store_nums) {
        this.store_nums = store_nums;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's list.
     */
    public List<Service> getServe_list() {
        return serve_list;
    }

    public void setServe_list(List<Service> serve_list) {
        this.serve_list = serve_list;
    }

    @Override
    public String toString() {
        // Covers the identity, price, category, stock and serve_list fields; goods_id is printed
        // without quotes even though it is a String.
        return "ProGoodsDetail{" +
                "goods_id=" + goods_id +
                ", url='" + url + '\'' +
                ", seller_id=" + seller_id +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", sub_name='" + sub_name + '\'' +
                ", goods_no='" + goods_no + '\'' +
                ", sell_price=" + sell_price +
                ", market_price=" + market_price +
                ", category_id=" + category_id +
                ", category_name='" + category_name + '\'' +
                ", store_nums=" + store_nums +
                ", serve_list=" + serve_list +
                '}';
    }

    /**
     * Public int that defaults to 0 unless set by the long constructor or assigned directly.
     */
    public int serve_state = 0;

    public ProGoodsDetail() {
    }

    /**
     * Assigns each argument to the field of the same name, including public fields declared after
     * this constructor; detail_url is the third argument even though it is declared further down.
     * Many neighbouring parameters share a type, for example the run of Strings and the three
     * longs, so the compiler cannot catch swapped arguments at a call site.
     */
    public ProGoodsDetail(String goods_id, String url, String detail_url, int seller_id, String img, String name, String goods_name, String act_price, String sub_name, String goods_no, float sell_price, float market_price, int category_id, String category_name, int store_nums, int cart_tote, int sale, int comments, long start_time, long end_time, long service_time, List<Service> serve_list, int serve_state, String seller_name, String seller_address, String goods_img, String goods_price, String goods_nums, String wield_no, String add_time, String finish_time) {
        this.goods_id = goods_id;
        this.url = url;
        this.detail_url = detail_url;
        this.seller_id = seller_id;
        this.img = img;
        this.name = name;
        this.goods_name = goods_name;
        this.act_price = act_price;
        this.sub_name = sub_name;
        this.goods_no = goods_no;
        this.sell_price = sell_price;
        this.market_price = market_price;
        this.category_id = category_id;
        this.category_name = category_name;
        this.store_nums = store_nums;
        this.cart_tote = cart_tote;
        this.sale = sale;
        this.comments = comments;
        this.start_time = start_time;
        this.end_time = end_time;
        this.service_time = service_time;
        this.serve_list = serve_list;
        this.serve_state = serve_state;
        this.seller_name = seller_name;
        this.seller_address = seller_address;
        this.goods_img = goods_img;
        this.goods_price = goods_price;
        this.goods_nums = goods_nums;
        this.wield_no = wield_no;
        this.add_time = add_time;
        this.finish_time = finish_time;
    }

    public String detail_url;
    /**
     * limit_area and the move_ and market_state fields are not constructor arguments; they start
     * null and are filled directly.
     */
    public List<MoveCity> limit_area;
    public String move_name;
    public String move_id;
    public String move_cost;
    public String market_state;


    /**
     * These seller and redemption fields are all strings, goods_price and goods_nums included,
     * unlike the numeric sell_price and store_nums above.
     */
    public String seller_name;
    public String seller_address;
    public String goods_img;
    public String goods_price;
    public String goods_nums;
    public String wield_no;
    public String add_time;
    public String finish_time;


    /**
     * Static nested class, so a Service can be created and serialized without any ProGoodsDetail
     * instance.
     */
    public static class Service implements Serializable {
        public int is_given;
        public int service_id;
        /**
         * Both service_name and serve_name exist as separate fields; only service_name has a
         * getter and setter.
         */
        public String service_name;
        public String serve_name;
        public int service_status;
        public int time;
        public String staff_ico;
        public String staff_name;
        public String staff_id;

        public int getService_id() {
            return service_id;
        }

        public void setService_id(int service_id) {
            this.service_id = service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }
    }
}
