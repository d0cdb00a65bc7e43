/*
 * Store record that keeps its details private behind getters and exposes province_text, city_text
 * and area_text as public fields. checked is the only private field with a setter, and it defaults
 * to false, so a new list starts with no store chosen.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Store of the boss; checked marks it as chosen.
 */
public class Seller implements Serializable {

    private int id;
    private String true_name;
    private String facia;
    private String logo;
    private String mobile;
    private String address;
    /**
     * phone and mobile are separate fields, and the caller picks whichever one it shows.
     */
    private String phone;
    /**
     * lng and lat are strings, so map use needs them parsed.
     */
    private String lng;
    private String lat;
    public String province_text;
    public String city_text;
    public String area_text;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getFacia() {
        return facia;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
