/*
 * Serializable settings record for a card, keyed by id and seller_id, with amount, discount and
 * points values kept as Strings, lists of ProGoods, GoodsBean and SellerSel entries, a ParamTC
 * commission and a bonus_level. Every field is private and reached through a plain getter and
 * setter pair, so no accessor validates, parses or copies its value. It is built either with the
 * fifteen-argument constructor or with the empty one followed by setters.
 */
package com.draletro.cn.bean;

import com.draletro.cn.bean.params.ParamTC;

import java.io.Serializable;
import java.util.List;

public class CardTicketInfo implements Serializable {

    private String id;
    private String seller_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public String getCumulative_amount() {
        return cumulative_amount;
    }

    public void setCumulative_amount(String cumulative_amount) {
        this.cumulative_amount = cumulative_amount;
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
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<ProGoods> getProject_except() {
        return project_except;
    }

    public void setProject_except(List<ProGoods> project_except) {
        this.project_except = project_except;
    }

    public List<ProGoods> getGoods_except() {
        return goods_except;
    }

    public void setGoods_except(List<ProGoods> goods_except) {
        this.goods_except = goods_except;
    }

    public String getGoods_discount() {
        return goods_discount;
    }

    public void setGoods_discount(String goods_discount) {
        this.goods_discount = goods_discount;
    }

    public List<GoodsBean> getGive_project() {
        return give_project;
    }

    public void setGive_project(List<GoodsBean> give_project) {
        this.give_project = give_project;
    }

    public List<SellerSel> getGeneral_seller() {
        return general_seller;
    }

    public void setGeneral_seller(List<SellerSel> general_seller) {
        this.general_seller = general_seller;
    }

    public ParamTC getCommission() {
        return commission;
    }

    public void setCommission(ParamTC commission) {
        this.commission = commission;
    }

    public String getBonus_level() {
        return bonus_level;
    }

    public void setBonus_level(String bonus_level) {
        this.bonus_level = bonus_level;
    }

    /**
     * Numeric values such as amounts and discounts are held as Strings, so callers must parse them
     * and handle a null or empty value before any arithmetic.
     */
    private String recharge_amount;
    private String cumulative_amount;
    private String renewal_amount;
    private String project_discount;
    private String give_amount;
    private String give_points;
    /**
     * Two ProGoods lists that share an element type but are stored and set independently.
     */
    private List<ProGoods> project_except;
    private List<ProGoods> goods_except;
    private String goods_discount;
    private List<GoodsBean> give_project;
    private List<SellerSel> general_seller;
    /**
     * A single nested ParamTC object rather than a list; it stays null until set.
     */
    private ParamTC commission;
    private String bonus_level;

    /**
     * Arguments follow the declaration order of the private fields: id, seller_id, the five amount
     * and discount Strings, give_points, the two ProGoods lists, goods_discount, give_project,
     * general_seller, commission and bonus_level; many adjacent parameters are Strings, so swapped
     * positions still compile.
     */
    public CardTicketInfo(String id, String seller_id, String recharge_amount, String cumulative_amount, String renewal_amount, String project_discount, String give_amount, String give_points, List<ProGoods> project_except, List<ProGoods> goods_except, String goods_discount, List<GoodsBean> give_project, List<SellerSel> general_seller, ParamTC commission, String bonus_level) {
        this.id = id;
        this.seller_id = seller_id;
        this.recharge_amount = recharge_amount;
        this.cumulative_amount = cumulative_amount;
        this.renewal_amount = renewal_amount;
        this.project_discount = project_discount;
        this.give_amount = give_amount;
        this.give_points = give_points;
        this.project_except = project_except;
        this.goods_except = goods_except;
        this.goods_discount = goods_discount;
        // List arguments are stored as given, without copying, so the caller and this object share
        // them.
        this.give_project = give_project;
        this.general_seller = general_seller;
        this.commission = commission;
        this.bonus_level = bonus_level;
    }


    /**
     * Leaves every field null, for setters or field-filling code to populate.
     */
    public CardTicketInfo() {
        super();
    }

    /**
     * Lists and commission print through their own toString while String fields are wrapped in
     * single quotes; null values print as null.
     */
    @Override
    public String toString() {
        return "CardTicketInfo{" +
                "id='" + id + '\'' +
                ", seller_id='" + seller_id + '\'' +
                ", recharge_amount='" + recharge_amount + '\'' +
                ", cumulative_amount='" + cumulative_amount + '\'' +
                ", renewal_amount='" + renewal_amount + '\'' +
                ", project_discount='" + project_discount + '\'' +
                ", give_amount='" + give_amount + '\'' +
                ", give_points='" + give_points + '\'' +
                ", project_except=" + project_except +
                ", goods_except=" + goods_except +
                ", goods_discount='" + goods_discount + '\'' +
                ", give_project=" + give_project +
                ", general_seller=" + general_seller +
                ", commission=" + commission +
                ", bonus_level='" + bonus_level + '\'' +
                '}';
    }
}
