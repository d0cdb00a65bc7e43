/*
 * Groups a seller's id and name with its list of CsStore entries and CardTicketBean cards.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class CsDetails implements Serializable {

    public String seller_id;
    public String seller_name;
    public List<CsStore> seller_list;
    public List<CardTicketBean> card_list;
}
