/*
 * Parameter holder for a membership card. It mirrors the meal card holder but adds a
 * project_except array of ids. The no-argument constructor keeps id 0, term 1 and recharge_amount
 * 0, with null arrays, map, mold and commission. The full constructor sets all nine fields.
 */
package com.draletro.cn.bean.params;

import java.util.Arrays;
import java.util.Map;

public class ParamsCTMembership {

    private int id = 0;
    private String name;
    private int term = 1;//有效期
    private int recharge_amount = 0;//充值金额
    private int[] project_except;//项目除外
    private int[] general_seller;
    private String mold;
    private Map<String, String> give_project = null;//赠送服务
    private ParamTC commission;

    public ParamsCTMembership() {
    }

    /**
     * Parameter order is id, name, term, recharge_amount, project_except, give_project,
     * general_seller, mold, commission, which differs from the field order. project_except and
     * general_seller are both int[], so passing them swapped still compiles.
     */
    public ParamsCTMembership(int id, String name, int term, int recharge_amount, int[] project_except, Map<String, String> give_project, int[] general_seller, String mold, ParamTC commission) {
        this.id = id;
        this.name = name;
        this.term = term;
        this.recharge_amount = recharge_amount;
        this.project_except = project_except;
        this.give_project = give_project;
        this.general_seller = general_seller;
        this.mold = mold;
        this.commission = commission;
    }

    public String getMold() {
        return mold;
    }

    public void setMold(String mold) {
        this.mold = mold;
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

    /**
     * Returns the stored array itself, so writing into the result changes this membership's
     * exclusions.
     */
    public int[] getProject_except() {
        return project_except;
    }

    public void setProject_except(int[] project_except) {
        this.project_except = project_except;
    }

    public int[] getGeneral_seller() {
        return general_seller;
    }

    public void setGeneral_seller(int[] general_seller) {
        this.general_seller = general_seller;
    }

    public Map<String, String> getGive_project() {
        return give_project;
    }

    public void setGive_project(Map<String, String> give_project) {
        this.give_project = give_project;
    }

    public ParamTC getCommission() {
        return commission;
    }

    public void setCommission(ParamTC commission) {
        this.commission = commission;
    }

    /**
     * Both int arrays print through Arrays.toString, for example [1, 2], and an unset array prints
     * as null.
     */
    @Override
    public String toString() {
        return "ParamsCTMembership{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", term=" + term +
                ", recharge_amount=" + recharge_amount +
                ", project_except=" + Arrays.toString(project_except) +
                ", general_seller=" + Arrays.toString(general_seller) +
                ", mold='" + mold + '\'' +
                '}';
    }
}
