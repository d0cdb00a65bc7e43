/*
 * Serializable holder carrying only the total_msg string.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class NoticeNum implements Serializable {
    public String total_msg;
}
