/*
 * Holds one record row as plain public strings, including its amount and give_amount values.
 */
package com.draletro.cn.bean.recharge;

import java.io.Serializable;

public class RRecord implements Serializable{
    public String user_id;
    public String user_name;
    public String head_ico;
    public String mobile;
    public String create_at;
    public String amount;
    public String give_amount;
}
