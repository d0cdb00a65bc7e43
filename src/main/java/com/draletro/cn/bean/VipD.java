/*
 * Holds one page of VipBean entries, together with the current page number and the page count.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class VipD implements Serializable {
    public int page; public List<VipBean> list;

    public int pagecount;
}
