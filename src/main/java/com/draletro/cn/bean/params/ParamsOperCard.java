/*
 * Private fields for a card holder's id, sid, birthday, name, mobile, sex and a give_goods string
 * array.
 */
package com.draletro.cn.bean.params;

public class ParamsOperCard {
    private int id;
    private String sid;
    private String birthday;
    private String name;
    private String mobile;
    private String sex;
    private String[] give_goods;
}
