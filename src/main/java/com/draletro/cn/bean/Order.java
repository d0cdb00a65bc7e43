/*
 * Serializable pair of an order number string and an integer order id.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class Order implements Serializable {
    public String order_no;
    public int order_id;
}
