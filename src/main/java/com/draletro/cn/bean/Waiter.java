/*
 * Pairs a tips string with a single StaffInfo waiter.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class Waiter implements Serializable {
    public String tips;

    public StaffInfo waiter;
}
