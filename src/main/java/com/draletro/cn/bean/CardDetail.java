/*
 * Full card detail: holder, seller, staff, pricing and points-rule fields plus give_list and
 * gift_list entries. Most values, numbers included, are Strings; only mod_tote and give_nums are
 * ints and read 0 when unset.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class CardDetail implements Serializable {

    public String user_id;
    public String card_id;
    public String seller_id;
    public String shop_logo;
    public String card_name;
    public String bonus;
    public String type;
    public String balance;

    public String name;
    /**
     *  1.商户可修改,0.不可修改
     */
    public int mod_tote;
    public String status;
    public String create_at;
    public String logo;
    public String card_no;
    public String card_type;
    public String color;
    public String head_ico;
    public String true_name;
    public String phone;
    public String address;
    public String nickname;
    public String valid_time;
    public String sell_price;
    public String term;
    public String goods_discount;
    public String project_discount;
    public String give_amount;
    public String give_points;
    public String point_valid;
    public String staff_ico;
    public String staff_mobile;
    public String staff_name;
    public int give_nums;
    public String store_nums;


    public String points_give_rules;
    public String points_pay_rules;
    public String points_expir_rules;
    /**
     * Both lists use the Give element type, whose fields are all Strings, sell_price included as
     * in the sample "60.00".
     */
    public List<Give> give_list;
    public List<Give> gift_list;

    public class Give implements Serializable {
        /**
         * give_id : 2
         * goods_id : 93
         * goods_name : 项目二zz
         * num : 1
         * mod_num : 2
         * sell_price : 60.00
         */

        public String give_id;
        public String goods_id;
        public String goods_name;
        public String num;
        public String mod_num;
        public String sell_price;
    }
}
