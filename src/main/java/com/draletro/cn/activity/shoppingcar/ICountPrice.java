package com.draletro.cn.activity.shoppingcar;

/**
 * Cart pricing lookups by group and child position: counts come back as ints, while the price
 * methods return nothing.
 */
public interface ICountPrice {

    //当前选中的商品数量
    int setChooseGoodsBeanNum(int groupPosition, int childPosition);

    //当前选中商品总价
    void setChooseGoodsBeanPrice(int groupPosition, int childPosition);

    //获得店铺数
    int setShopBeanNum();

    //当前选中商家的商品总价
    void setChooseShopBeanPrice(int groupPosition);
}
