/*
 * Serializable result pairing a boolean status with a message string.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class OrderPrice implements Serializable {
    public boolean status;
    public String msg;
}
