/*
 * Callback through which JsonByVolley delivers its parsed ShopBean list.
 */
package com.draletro.cn.activity.shoppingcar.ipresenter;

import com.draletro.cn.activity.shoppingcar.bean.ShopBean;

import java.util.List;

public interface ICallback {
    void getDat(List<ShopBean> mData);
}
