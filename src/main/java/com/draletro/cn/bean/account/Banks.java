/*
 * Bank account record with public string fields; the private is_remove flag starts false and is
 * read and written only through its accessor pair.
 */
package com.draletro.cn.bean.account;

import java.io.Serializable;

public class Banks implements Serializable {
    public String bank_id;
    public String bank_no;
    public String account_name;
    public String bank_name;
    private boolean is_remove;

    public boolean isIs_remove() {
        return is_remove;
    }

    public void setIs_remove(boolean is_remove) {
        this.is_remove = is_remove;
    }
}
