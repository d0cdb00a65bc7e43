/*
 * Mutable parameter holder for a card. Every amount, discount and rule is kept as a string, and a
 * ParamTC bonus object sits inside. There is no no-argument constructor, and both constructors
 * assign each field they take, so the caller always supplies term, type, store_nums and the rest;
 * a null or empty argument is stored as is. give_nums is the one value the shorter constructor
 * does not take.
 */
package com.draletro.cn.bean.params;

public class ParamCardTicket {

    private String card_id;
    private String name;
    /**
     * Starts at "1", but both constructors overwrite it with their term argument, even when that
     * argument is null.
     */
    private String term = "1";
    private String type = "0";
    private String sell_price;
    /**
     * project_discount, goods_discount, renewal_amount, give_amount and give_points start as empty
     * strings rather than null, and a constructor argument then replaces each one.
     */
    private String project_discount = "";
    private String goods_discount = "";
    private String recharge_amount;
    private String renewal_amount = "";
    private String give_amount = "";
    private String give_points = "";
    private String gift;
    /**
     * Both points rule values are plain strings; nothing here parses or checks their content.
     */
    private String points_give_rules;
    private String points_pay_rules;
    private String points_expir_rules = "1";
    /**
     * Starts at "10000", and the constructors replace it as they do term.
     */
    private String store_nums = "10000";
    /**
     * Stores the reference it is given, so later changes to that ParamTC object show through this
     * ticket as well.
     */
    private ParamTC bonus;
    /**
     * Set only by the longer constructor or by setGive_nums; a ticket built with the shorter
     * constructor leaves it null.
     */
    private String give_nums;

    public String getGive_nums() {
        return give_nums;
    }

    public void setGive_nums(String give_nums) {
        this.give_nums = give_nums;
    }

    /**
     * Builds a ticket without give_nums. Each of the 17 arguments goes straight into its field,
     * with no trimming, parsing or null checks.
     */
    public ParamCardTicket(String card_id, String name, String term, String type, String sell_price, String project_discount, String goods_discount, String recharge_amount, String renewal_amount, String give_amount, String give_points, String gift, String points_give_rules, String points_pay_rules, String points_expir_rules, String store_nums, ParamTC bonus) {
        this.card_id = card_id;
        this.name = name;
        this.term = term;
        this.type = type;
        this.sell_price = sell_price;
        this.project_discount = project_discount;
        this.goods_discount = goods_discount;
        this.recharge_amount = recharge_amount;
        this.renewal_amount = renewal_amount;
        this.give_amount = give_amount;
        this.give_points = give_points;
        this.gift = gift;
        this.points_give_rules = points_give_rules;
        this.points_pay_rules = points_pay_rules;
        this.points_expir_rules = points_expir_rules;
        this.store_nums = store_nums;
        this.bonus = bonus;
    }
    /**
     * Takes the same arguments as the shorter constructor, with give_nums added after bonus. Most
     * parameters are Strings, so two neighbouring values such as sell_price and project_discount
     * can be swapped and the code still compiles; order matters.
     */
    public ParamCardTicket(String card_id, String name, String term, String type, String sell_price, String project_discount, String goods_discount, String recharge_amount, String renewal_amount, String give_amount, String give_points, String gift, String points_give_rules, String points_pay_rules, String points_expir_rules, String store_nums, ParamTC bonus,String give_nums) {
        this.card_id = card_id;
        this.name = name;
        this.term = term;
        this.type = type;
        this.sell_price = sell_price;
        this.project_discount = project_discount;
        this.goods_discount = goods_discount;
        this.recharge_amount = recharge_amount;
        this.renewal_amount = renewal_amount;
        this.give_amount = give_amount;
        this.give_points = give_points;
        this.gift = gift;
        this.points_give_rules = points_give_rules;
        this.points_pay_rules = points_pay_rules;
        this.points_expir_rules = points_expir_rules;
        this.store_nums = store_nums;
        this.bonus = bonus;
        this.give_nums = give_nums;

    }

    /**
     * The accessors below do no validation; each getter returns exactly what a constructor or
     * setter last stored.
     */
    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * The matching getter for points_expir_rules sits further down, after getPoints_pay_rules.
     */
    public void setPoints_expir_rules(String points_expir_rules) {
        this.points_expir_rules = points_expir_rules;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getProject_discount() {
        return project_discount;
    }

    public void setProject_discount(String project_discount) {
        this.project_discount = project_discount;
    }

    public String getGoods_discount() {
        return goods_discount;
    }

    public void setGoods_discount(String goods_discount) {
        this.goods_discount = goods_discount;
    }

    /**
     * This recharge amount stays a string, unlike the int recharge_amount in the CT card holders,
     * so no numeric check happens when it is set.
     */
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

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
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

    public String getPoints_expir_rules() {
        return points_expir_rules;
    }

    public String getStore_nums() {
        return store_nums;
    }

    public void setStore_nums(String store_nums) {
        this.store_nums = store_nums;
    }

    /**
     * Returns the stored ParamTC reference itself, so a caller that changes the result changes
     * this ticket's bonus too.
     */
    public ParamTC getBonus() {
        return bonus;
    }

    public void setBonus(ParamTC bonus) {
        this.bonus = bonus;
    }

    /**
     * Wraps each string value in single quotes, so a null prints as 'null' and an empty string as
     * ''. bonus prints through its own toString, without quotes.
     */
    @Override
    public String toString() {
        return "ParamCardTicket{" +
                "card_id='" + card_id + '\'' +
                ", name='" + name + '\'' +
                ", term='" + term + '\'' +
                ", type='" + type + '\'' +
                ", sell_price='" + sell_price + '\'' +
                ", project_discount='" + project_discount + '\'' +
                ", goods_discount='" + goods_discount + '\'' +
                ", recharge_amount='" + recharge_amount + '\'' +
                ", renewal_amount='" + renewal_amount + '\'' +
                ", give_amount='" + give_amount + '\'' +
                ", give_points='" + give_points + '\'' +
                ", gift='" + gift + '\'' +
                ", points_give_rules='" + points_give_rules + '\'' +
                ", points_pay_rules='" + points_pay_rules + '\'' +
                ", points_expir_rules='" + points_expir_rules + '\'' +
                ", store_nums='" + store_nums + '\'' +
                ", bonus=" + bonus +
                '}';
    }
}
