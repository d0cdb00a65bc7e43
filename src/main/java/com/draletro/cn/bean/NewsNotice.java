/*
 * Public string fields for a notice's total_msg, num, title, description and date.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class NewsNotice implements Serializable {
    public String total_msg;
    public String num;
    public String title;
    public String desc;
    public String date;
}
