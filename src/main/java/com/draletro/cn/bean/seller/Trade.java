/*
 * Pairs a trade id with its name, both kept as strings.
 */
package com.draletro.cn.bean.seller;

import java.io.Serializable;

public class Trade implements Serializable {
    public String trade_id;
    public String trade_name;
}
