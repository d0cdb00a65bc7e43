/*
 * One card usage record; type is an int here, and its value 0, 1 or 2 decides how amount is read,
 * per the field comments.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class CConsumeDetail implements Serializable {


    /** 会员ID*/
    public String user_id;
    /** 1会员卡 */
    public  String card_id;
    /** 消费金额/增加积分/服务次数或天数  */
    public String amount;
    /** 0消费金额,1增加积分,2服务次数或天数  */
    public int type;
    /** 修改后的金额  */
    public String amount_log;
    public String time;
    public String event;
}
