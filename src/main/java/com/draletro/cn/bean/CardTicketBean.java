/*
 * Card option with name, push level, id and code_dis, plus a private select flag tracking a chosen
 * state.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class CardTicketBean implements Serializable{


    /**
     * name : 普通会员
     * push_level : 0
     * code_dis : 1
     */

    public String card_name;
    /** push_level为n,满足n级及以下	*/
    public int push_level;
    public int card_id;
    public String code_dis;

    private boolean select;
    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    /**
     * Parameters run id, name, code_dis, push_level, select, which differs from the field order,
     * so positional calls must follow this order.
     */
    public CardTicketBean(int id, String name, String code_dis, int push_level, boolean select) {
        this.card_id = id;
        this.card_name = name;
        this.code_dis = code_dis;
        this.push_level = push_level;
        this.select = select;
    }
    public CardTicketBean() {
        super();
    }

    /**
     * Includes select so logged entries show the chosen state.
     */
    @Override
    public String toString() {
        return "CardTicketBean{" +
                "card_id=" + card_id +
                ", card_name='" + card_name + '\'' +
                ", code_dis='" + code_dis + '\'' +
                ", push_level=" + push_level +
                ", select=" + select +
                '}';
    }
}
