package com.draletro.cn.adapter.worktable;

import android.content.Context;

import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.callback.LeftCallBack;

import java.util.List;

/**
 * Left-hand category list of the goods page: the same list as the project page's.
 */
public class LeftListViewShopAdapter extends LeftListViewAdapter {

    public LeftListViewShopAdapter(Context context, List<HomeServiceGoods> listData, LeftCallBack leftCallBack) {
        super(context, listData, leftCallBack);
    }
}
