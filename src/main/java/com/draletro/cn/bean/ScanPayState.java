/*
 * Serializable holder of one int state, which is zero until assigned.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class ScanPayState implements Serializable {
    public int state;
}
