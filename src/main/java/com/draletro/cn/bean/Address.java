/*
 * Serializable address record with region parts and contact fields; only is_default has accessors,
 * and as an int flag it reads 0 when unset.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class Address  implements Serializable {
    public String address;
    public String address_id;
    public String  province;
    public String  city;
    public String  area;
    public String area_str;

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int is_default;

    public String mobile;
    public String accept_name;

}
