package com.draletro.cn.adapter.workorder;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.draletro.cn.adapter.CommonTabPagerAdapter;

import java.util.List;

/**
 * The work-order screens' tab pages: the common tab pager (pages from the hosting screen's
 * TabPagerListener).
 */
public class WorkOrderTabPagerAdapter extends CommonTabPagerAdapter {

    public WorkOrderTabPagerAdapter(FragmentManager fm, int count, List<String> titles, Context context) {
        super(fm, count, titles, context);
    }
}
