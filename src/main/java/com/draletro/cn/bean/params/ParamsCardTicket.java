/*
 * Full parameter holder for a card ticket. id, term and points_expir_rules are ints, and money and
 * discount values are strings. The excluded projects, excluded goods and store ids are int arrays,
 * given services are a string map, and bonus is a nested ParamTC. There is no no-argument
 * constructor, so each instance comes from one of the two constructors. Only the longer one sets
 * sell_price and type.
 */
package com.draletro.cn.bean.params;

import java.util.Arrays;
import java.util.Map;

public class ParamsCardTicket {
    private int id;
    private String name;
    /**
     * Starts at 1, but both constructors take term, so this value is always replaced.
     */
    private int term = 1;//有效期
    private String recharge_amount;//充值金额
    private String renewal_amount = "";//续充金额
    private String project_discount = "";//项目折扣
    /**
     * Stays null unless a constructor or setter supplies an array; toString then prints null, not
     * [].
     */
    private int[] project_except = null;//项目除外
    private String goods_discount = "";//商品折扣
    private int[] goods_except = null;//商品除外
    private String give_amount = "";//赠送充值
    private String give_points = "";//赠送积分
    private Map<String, String> give_project = null;//赠送服务
    private String give_goods = "";//赠送商品
    private String points_give_rules;//积分获取规则
    private String points_pay_rules;//积分抵扣规则
    /**
     * Here this value is an int, while ParamCardTicket keeps the same setting as the string "1".
     */
    private int points_expir_rules = 1;//积分有效期
    private int[] general_seller;//门店Id集合
    /**
     * Starts at "10000" and is replaced by either constructor's store_nums argument.
     */
    private String store_nums = "10000";//库存量
    private String mold;//类型
    /**
     * type and sell_price are set only by the longer constructor or their setters. After the
     * shorter constructor, type keeps "0" and sell_price stays null.
     */
    private String type = "0";
    private String sell_price;
    /**
     * Stores the ParamTC reference as given; it is not copied.
     */
    private ParamTC bonus;//奖励金佣金

    /**
     * Shorter form, with no sell_price or type parameters. Arguments go straight into their
     * fields. recharge_amount, renewal_amount and project_discount are consecutive Strings, so
     * swapping any two of them still compiles.
     */
    public ParamsCardTicket(int id, String name, int term, String recharge_amount, String renewal_amount, String project_discount, int[] project_except, String goods_discount, int[] goods_except, String give_amount, String give_points, Map<String, String> give_project, String give_goods, String points_give_rules, String points_pay_rules, int points_expir_rules, int[] general_seller, String store_nums, String mold, ParamTC bonus) {
        this.id = id;
        this.name = name;
        this.term = term;
        this.recharge_amount = recharge_amount;
        this.renewal_amount = renewal_amount;
        this.project_discount = project_discount;
        this.project_except = project_except;
        this.goods_discount = goods_discount;
        this.goods_except = goods_except;
        this.give_amount = give_amount;
        this.give_points = give_points;
        this.give_project = give_project;
        this.give_goods = give_goods;
        this.points_give_rules = points_give_rules;
        this.points_pay_rules = points_pay_rules;
        this.points_expir_rules = points_expir_rules;
        this.general_seller = general_seller;
        this.store_nums = store_nums;
        this.mold = mold;
        this.bonus = bonus;
    }


    /**
     * Longer form: the same leading parameters, then sell_price and type inserted between mold and
     * bonus, so bonus comes last in both forms.
     */
    public ParamsCardTicket(int id, String name, int term, String recharge_amount, String renewal_amount, String project_discount, int[] project_except, String goods_discount, int[] goods_except, String give_amount, String give_points, Map<String, String> give_project, String give_goods, String points_give_rules, String points_pay_rules, int points_expir_rules, int[] general_seller, String store_nums, String mold, String sell_price, String type, ParamTC bonus) {
        this.id = id;
        this.name = name;
        this.term = term;
        this.recharge_amount = recharge_amount;
        this.renewal_amount = renewal_amount;
        this.project_discount = project_discount;
        this.project_except = project_except;
        this.goods_discount = goods_discount;
        this.goods_except = goods_except;
        this.give_amount = give_amount;
        this.give_points = give_points;
        this.give_project = give_project;
        this.give_goods = give_goods;
        this.points_give_rules = points_give_rules;
        this.points_pay_rules = points_pay_rules;
        this.points_expir_rules = points_expir_rules;
        this.general_seller = general_seller;
        this.store_nums = store_nums;
        this.mold = mold;
        this.sell_price = sell_price;
        this.type = type;
        this.bonus = bonus;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public String getRenewal_amount() {
        return renewal_amount;
    }

    public void setRenewal_amount(String renewal_amount) {
        this.renewal_amount = renewal_amount;
    }

    public String getProject_discount() {
        return project_discount;
    }

    public void setProject_discount(String project_discount) {
        this.project_discount = project_discount;
    }

    /**
     * Returns the stored array itself; changing its elements changes this ticket.
     */
    public int[] getProject_except() {
        return project_except;
    }

    public void setProject_except(int[] project_except) {
        this.project_except = project_except;
    }

    public String getGoods_discount() {
        return goods_discount;
    }

    public void setGoods_discount(String goods_discount) {
        this.goods_discount = goods_discount;
    }

    public int[] getGoods_except() {
        return goods_except;
    }

    public void setGoods_except(int[] goods_except) {
        this.goods_except = goods_except;
    }

    public String getGive_amount() {
        return give_amount;
    }

    public void setGive_amount(String give_amount) {
        this.give_amount = give_amount;
    }

    public String getGive_points() {
        return give_points;
    }

    public void setGive_points(String give_points) {
        this.give_points = give_points;
    }

    /**
     * Returns the stored map reference, so entries put through the result land in this ticket.
     */
    public Map<String, String> getGive_project() {
        return give_project;
    }

    public void setGive_project(Map<String, String> give_project) {
        this.give_project = give_project;
    }

    public String getGive_goods() {
        return give_goods;
    }

    public void setGive_goods(String give_goods) {
        this.give_goods = give_goods;
    }

    public String getPoints_give_rules() {
        return points_give_rules;
    }

    public void setPoints_give_rules(String points_give_rules) {
        this.points_give_rules = points_give_rules;
    }

    public String getPoints_pay_rules() {
        return points_pay_rules;
    }

    public void setPoints_pay_rules(String points_pay_rules) {
        this.points_pay_rules = points_pay_rules;
    }

    /**
     * Unlike term's default, a value set here stays an int and is printed without quotes.
     */
    public int getPoints_expir_rules() {
        return points_expir_rules;
    }

    public void setPoints_expir_rules(int points_expir_rules) {
        this.points_expir_rules = points_expir_rules;
    }

    public int[] getGeneral_seller() {
        return general_seller;
    }

    public void setGeneral_seller(int[] general_seller) {
        this.general_seller = general_seller;
    }

    public String getStore_nums() {
        return store_nums;
    }

    public void setStore_nums(String store_nums) {
        this.store_nums = store_nums;
    }

    public String getMold() {
        return mold;
    }

    public void setMold(String mold) {
        this.mold = mold;
    }

    public ParamTC getBonus() {
        return bonus;
    }

    public void setBonus(ParamTC bonus) {
        this.bonus = bonus;
    }

    /**
     * The three int arrays print through Arrays.toString, so a general_seller of {4, 9} shows as
     * [4, 9]. give_project and bonus print through their own toString without quotes.
     */
    @Override
    public String toString() {
        return "ParamsCardTicket{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", term=" + term +
                ", recharge_amount='" + recharge_amount + '\'' +
                ", renewal_amount='" + renewal_amount + '\'' +
                ", project_discount='" + project_discount + '\'' +
                ", project_except=" + Arrays.toString(project_except) +
                ", goods_discount='" + goods_discount + '\'' +
                ", goods_except=" + Arrays.toString(goods_except) +
                ", give_amount='" + give_amount + '\'' +
                ", give_points='" + give_points + '\'' +
                ", give_project=" + give_project +
                ", give_goods='" + give_goods + '\'' +
                ", points_give_rules='" + points_give_rules + '\'' +
                ", points_pay_rules='" + points_pay_rules + '\'' +
                ", points_expir_rules=" + points_expir_rules +
                ", general_seller=" + Arrays.toString(general_seller) +
                ", store_nums='" + store_nums + '\'' +
                ", mold='" + mold + '\'' +
                ", bonus=" + bonus +
                '}';
    }
}
