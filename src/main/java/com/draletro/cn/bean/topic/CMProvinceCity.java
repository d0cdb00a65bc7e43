/*
 * A province's name and its City list, plus a select flag that only this class's accessors read
 * and write. City pairs a city code with a name, both public strings.
 */
package com.draletro.cn.bean.topic;

import java.io.Serializable;
import java.util.List;

/**
 * Province with its open cities.
 */
public class CMProvinceCity implements Serializable {

    public String name;
    public List<City> city_list;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * City: name and city code.
     */
    public static class City implements Serializable {

        public String city;
        public String name;
    }
}
