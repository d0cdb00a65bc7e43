/*
 * Flat record that ties a user to a card, with every value, create_at included, kept as a string.
 */
package com.draletro.cn.bean.enter;

import java.io.Serializable;

public class RecordInfo implements Serializable {
    public String user_id;
    public String card_id;
    public String card_name;
    public String create_at;
    public String true_name;
    public String mobile;

}
