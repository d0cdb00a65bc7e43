/*
 * Minimal holder carrying just a tips string, with no other data.
 */
package com.draletro.cn.bean;

public class CardTicketAddEidt {
    public String tips;
}
