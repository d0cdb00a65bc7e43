/*
 * Holds one store's id, name, logo, type, address and coordinates, with longitude and latitude
 * kept as strings, plus a private select flag.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class CsStore implements Serializable {

    public String seller_id;
    public String seller_name;
    public String logo;
    public String store_type;
    public String lng;
    public String lat;
    public String address;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        // select is printed too, after all seven public fields, so the output shows the current
        // selection state.
        return "CsStore{" +
                "seller_id='" + seller_id + '\'' +
                ", seller_name='" + seller_name + '\'' +
                ", logo='" + logo + '\'' +
                ", store_type='" + store_type + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", address='" + address + '\'' +
                ", select=" + select +
                '}';
    }
}
