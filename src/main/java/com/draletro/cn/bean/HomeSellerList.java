/*
 * Wraps a list of NearbySeller entries behind a getter and setter; the no-argument constructor
 * leaves the list null.
 */
package com.draletro.cn.bean;

import java.util.List;

public class HomeSellerList {
    private List<NearbySeller> list;

    public List<NearbySeller> getList() {
        return list;
    }

    public void setList(List<NearbySeller> list) {
        this.list = list;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getList.
     */
    public HomeSellerList(List<NearbySeller> list) {
        this.list = list;
    }

    public HomeSellerList() {
    }

    @Override
    public String toString() {
        return "SellerList{" +
                "list=" + list +
                '}';
    }


}
