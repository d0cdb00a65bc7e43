/*
 * Read-only seller row for list display. distance and grade are strings, so sorting or formatting
 * them as numbers needs parsing first. market_state is a public field with no getter, read
 * directly by callers.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Seller in the nearby/search lists.
 */
public class NearbySeller implements Serializable {

    private String seller_id;
    private String true_name;
    private String facia;
    private String distance;
    private String grade;
    private String province_name;
    private String city_name;
    /**
     * The address is split into province_name, city_name and address, and the caller combines
     * them.
     */
    private String address;
    public String market_state;

    public String getSeller_id() {
        return seller_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getFacia() {
        return facia;
    }

    public String getDistance() {
        return distance;
    }

    public String getGrade() {
        return grade;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getAddress() {
        return address;
    }
}
