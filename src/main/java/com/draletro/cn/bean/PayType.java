/*
 * Describes one payment option: a display name, a selected flag, an int logo value and a type
 * string, with accessors and three constructors.
 */
package com.draletro.cn.bean;

public class PayType {
    private String name;
    private boolean select;
    private int logo;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    /**
     * Leaves type null; use the four-argument form when a type string is needed.
     */
    public PayType(String name, boolean select, int logo) {
        this.name = name;
        this.select = select;
        this.logo = logo;
    }

    /**
     * Sets all four fields in declaration order.
     */
    public PayType(String name, boolean select, int logo, String type) {
        this.name = name;
        this.select = select;
        this.logo = logo;
        this.type = type;
    }

    /**
     * Gives null name and type, select false and logo 0.
     */
    public PayType() {
    }

    @Override
    public String toString() {
        return "PayType{" +
                "name='" + name + '\'' +
                ", select=" + select +
                ", logo=" + logo +
                '}';
    }
}
