/*
 * Holds one card-ticket entry: an int id and status, the amount, points and discount figures kept
 * as strings, a name, and a select flag that can be changed after construction through setSelect.
 * It is a plain mutable bean, built field by field or through one of its three constructors.
 */
package com.draletro.cn.bean;

/**
 * 卡券item
 */
public class CardTicketItem {

    private int id;
    private String give_amount;
    private String give_points;
    private String goods_discount;
    private String project_discount;
    private String name;
    /**
     * status is an int and stays 0 when the id-only or no-argument constructor is used.
     */
    private int status;
    private String recharge_amount;
    /**
     * select is false unless it is passed to the full constructor or set later.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getGoods_discount() {
        return goods_discount;
    }

    public void setGoods_discount(String goods_discount) {
        this.goods_discount = goods_discount;
    }

    public String getProject_discount() {
        return project_discount;
    }

    public void setProject_discount(String project_discount) {
        this.project_discount = project_discount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Arguments follow the field order, with recharge_amount and select last; id and status are
     * ints, and every other argument but select is a string.
     */
    public CardTicketItem(int id, String give_amount, String give_points, String goods_discount, String project_discount, String name, int status, String recharge_amount, boolean select) {
        this.id = id;
        this.give_amount = give_amount;
        this.give_points = give_points;
        this.goods_discount = goods_discount;
        this.project_discount = project_discount;
        this.name = name;
        this.status = status;
        this.recharge_amount = recharge_amount;
        this.select = select;
    }

    /**
     * Only id is filled; the strings stay null, status stays 0 and select stays false.
     */
    public CardTicketItem(int id) {
        this.id = id;
    }

    public CardTicketItem() {
    }

    @Override
    public String toString() {
        // Only id, give_amount, give_points, goods_discount, project_discount and name are
        // printed; status, recharge_amount and select do not appear.
        return "CardTicketItem{" +
                "id=" + id +
                ", give_amount=" + give_amount +
                ", give_points=" + give_points +
                ", goods_discount=" + goods_discount +
                ", project_discount=" + project_discount +
                ", name='" + name + '\'' +
                '}';
    }
}
