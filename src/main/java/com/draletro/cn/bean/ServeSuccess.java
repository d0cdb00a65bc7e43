/*
 * Holds one public integer, set_next, which is 0 until assigned.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 随时购完工是否可开始下一项bean
 */
public class ServeSuccess implements Serializable {

    public int set_next;

}
