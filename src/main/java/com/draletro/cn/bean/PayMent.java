/*
 * Payment option built either by the six-argument constructor or by the empty one. The empty
 * constructor leaves every string null and select false. Only select can change afterwards, so a
 * list of options can mark one of them as chosen.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Payment method; class_name is the pay type sent back to the caller.
 */
public class PayMent implements Serializable {

    private String id;
    private String name;
    private String class_name;
    /**
     * Nothing here keeps select to one entry, so a caller marking one option must clear the others
     * itself.
     */
    private boolean select;
    private String logo;
    private String type;

    public PayMent(String id, String name, String class_name, boolean select, String logo, String type) {
        this.id = id;
        this.name = name;
        this.class_name = class_name;
        this.select = select;
        this.logo = logo;
        this.type = type;
    }

    public PayMent() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClass_name() {
        return class_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }
}
