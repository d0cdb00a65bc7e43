/*
 * Parameter holder for a meal card. It has numeric id, term and recharge amount, an int array of
 * store ids, a string map of given services, a mold string and a ParamTC commission. The
 * no-argument constructor keeps id 0, term 1 and recharge_amount 0 and leaves every reference
 * null. The full constructor replaces all eight values.
 */
package com.draletro.cn.bean.params;

import java.util.Arrays;
import java.util.Map;

public class ParamsCTMealCard {

    private int id = 0;
    private String name;
    private int term = 1;//有效期
    private int recharge_amount = 0;//充值金额
    private int[] general_seller;//门店Id集合
    private Map<String, String> give_project = null;//赠送服务
    private String mold;
    private ParamTC commission;

    public ParamsCTMealCard() {
    }

    /**
     * Arguments put give_project before general_seller, the reverse of the field order. The array
     * and map references are stored as passed, so changes made to them later show here.
     */
    public ParamsCTMealCard(int id, String name, int term, int recharge_amount, Map<String, String> give_project, int[] general_seller, String mold, ParamTC commission) {
        this.id = id;
        this.name = name;
        this.term = term;
        this.recharge_amount = recharge_amount;
        this.give_project = give_project;
        this.general_seller = general_seller;
        this.mold = mold;
        this.commission = commission;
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

    public int getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(int recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public Map<String, String> getGive_project() {
        return give_project;
    }

    public void setGive_project(Map<String, String> give_project) {
        this.give_project = give_project;
    }

    /**
     * Returns the stored array itself, not a copy; writing into it changes this object.
     */
    public int[] getGeneral_seller() {
        return general_seller;
    }

    public void setGeneral_seller(int[] general_seller) {
        this.general_seller = general_seller;
    }

    public String getMold() {
        return mold;
    }

    public void setMold(String mold) {
        this.mold = mold;
    }

    public ParamTC getCommission() {
        return commission;
    }

    public void setCommission(ParamTC commission) {
        this.commission = commission;
    }


    /**
     * Arrays.toString prints general_seller as, for example, [3, 7], or null when it is unset.
     * give_project prints through the map's own toString, wrapped in quotes.
     */
    @Override
    public String toString() {
        return "ParamsCTMealCard{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", term=" + term +
                ", recharge_amount=" + recharge_amount +
                ", give_project='" + give_project + '\'' +
                ", general_seller=" + Arrays.toString(general_seller) +
                ", mold='" + mold + '\'' +
                '}';
    }
}
