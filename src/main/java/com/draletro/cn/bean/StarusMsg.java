/*
 * Carries a status flag, an integer code and a message text as public fields.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 发布动态错误信息bean
 */

public class StarusMsg implements Serializable {

    public boolean status;
    public int code;
    public String msg;
}
