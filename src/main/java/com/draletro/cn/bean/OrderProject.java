/*
 * Serializable wrapper around a list of ProjectOrderBean entries.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class OrderProject implements Serializable {
    public List<ProjectOrderBean> list;
}
