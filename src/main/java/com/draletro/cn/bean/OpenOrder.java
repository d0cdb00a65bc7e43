/*
 * Serializable holder pairing an order_id string with an order_no string.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class OpenOrder implements Serializable {
    public String order_id;
    public String order_no;
}
