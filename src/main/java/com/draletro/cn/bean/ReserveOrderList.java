/*
 * One page of ReserveOrder entries, with the page number kept as a string.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class ReserveOrderList implements Serializable {
    public List<ReserveOrder> list;
    public String page;
}
