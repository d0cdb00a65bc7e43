/*
 * Holds a seller page's CatalogBean service list and its Banner list.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

//商家介绍
public class SellerIndex implements Serializable {
    public List<CatalogBean> service;
    public List<Banner> banner;
}
