/*
 * One page of Seller entries, with a toString for debugging. list stays null until assigned.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of stores (ReceivedData.SellerListData).
 */
public class SellerList implements Serializable {

    private List<Seller> list;

    public List<Seller> getList() {
        return list;
    }

    @Override
    public String toString() {
        // Each element prints through Seller's toString, which Seller does not override, so
        // elements appear as a class name and hash code.
        return "SellerList{" +
                "list=" + list +
                '}';
    }
}
