/*
 * Supplies the MagicIndicator navigator with a count, a title view for each position and a line
 * indicator, all read from mTabsTitle. Each title is a colour-changing text held inside a badge
 * container, and its click moves the ViewPager to the same index. refreshData swaps the tabs in
 * place and calls notifyDataSetChanged, so the navigator asks for its count and titles again.
 */
package com.draletro.cn.activity.worktable.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.draletro.cn.R;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.util.ABPixelUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * One tab per SellerService, titled by getName, styled like HomeTabIndicatorAdapter. Tapping a
 * tab moves the ViewPager to that page.
 */
public class ServiceTabIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Holds the list given to the constructor itself, not a copy, so the caller's list and
     * refreshData work on the same object.
     */
    public List<SellerService> mTabsTitle;
    Context mContext;
    ViewPager mViewPager;

    public ServiceTabIndicatorAdapter(List<SellerService> list, Context context, ViewPager vp) {
        // A null list becomes an empty one, so getCount returns 0 until refreshData fills it.
        mTabsTitle = list == null ? new ArrayList<SellerService>() : list;
        mContext = context;
        mViewPager = vp;
    }

    @Override
    public int getCount() {
        return mTabsTitle.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        // The badge container holds the colour title as its inner view; no badge is set here.
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.text_99));
        simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.color_ff5));
        simplePagerTitleView.setText(mTabsTitle.get(i).getName());
        simplePagerTitleView.setTextSize(15);
        // i is final and captured, so each title moves the pager to its own position.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(i);
            }
        });
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the set 80dp width instead of the title's width; the 2
        // given to setRoundRadius is not converted from dp.
        indicator.setLineWidth(ABPixelUtil.dp2px(80));
        indicator.setLineHeight(ABPixelUtil.dp2px(2));
        indicator.setColors(mContext.getResources().getColor(R.color.color_ff5));
        indicator.setRoundRadius(2);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        return indicator;
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<SellerService> tabList) {
        // The list given to the constructor is cleared and refilled in place.
        List<SellerService> newTabs = new ArrayList<SellerService>(tabList);
        mTabsTitle.clear();
        mTabsTitle.addAll(newTabs);
        notifyDataSetChanged();
    }
}
