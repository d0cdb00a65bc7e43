/*
 * Mutable place record in which every field has a getter and a setter, so it can be filled step by
 * step and passed on as Serializable data. The coordinates are strings, not numbers, so a caller
 * must parse latitude and longitude and handle a null or empty value.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Place picked on the map (LocateActivity result "searchAddress").
 */
public class SearchAddress implements Serializable {

    private String name;
    private String province;
    private String city;
    private String area;
    /**
     * Latitude and longitude are separate strings, so swapping them when building a location moves
     * the point.
     */
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
