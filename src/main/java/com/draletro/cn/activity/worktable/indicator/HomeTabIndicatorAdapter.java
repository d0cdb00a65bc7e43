/*
 * Supplies the MagicIndicator navigator with one colored, clickable title per ProManage entry and
 * a fixed-width underline. The titles are indexed into mTabsTitle. Tapping title i moves the
 * attached ViewPager to page i. refreshData swaps the list contents in place and tells the
 * navigator to rebuild.
 */
package com.draletro.cn.activity.worktable.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.draletro.cn.R;
import com.draletro.cn.bean.ProManage;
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

public class HomeTabIndicatorAdapter extends CommonNavigatorAdapter {
    public List<ProManage> mTabsTitle;
    Context mContext;
    ViewPager mViewPager;
/**
 * A null list becomes an empty list. Otherwise the caller's list object itself is kept, so outside
 * changes to it show up in getCount.
 */
public HomeTabIndicatorAdapter(List<ProManage> list,Context context,ViewPager vp){
    mTabsTitle = list == null ? new ArrayList<ProManage>() : list;
    mContext  =context;
    mViewPager = vp;
}
    @Override
    public int getCount() {
        return mTabsTitle.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        // The badge wrapper holds the title view so a badge can sit on the tab without changing
        // the title itself.
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        //设置标题
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.text_99));
        simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.color_ff5));
        simplePagerTitleView.setText( mTabsTitle.get(i).getCategory_name());

           // setTextSize with a bare number is read in scaled pixels.
           simplePagerTitleView.setTextSize(15);

        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // i is captured per title, so each title always selects its own page index.
                    mViewPager.setCurrentItem(i);
            }
        });

        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineWidth(ABPixelUtil.dp2px(80));
        indicator.setLineHeight(ABPixelUtil.dp2px(2));
        indicator.setColors(mContext.getResources().getColor(R.color.color_ff5));
        indicator.setRoundRadius(2);
        // MODE_EXACTLY draws the line at the 80dp width set above instead of following the title
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        return indicator;
    }


    /**
     * 刷新数据
     */
    public void refreshData(List<ProManage> tabList) {
        // The copy is taken before clear, because tabList may be mTabsTitle itself, and clearing
        // first would leave nothing to add back.
        List<ProManage> newTabs = new ArrayList<ProManage>(tabList);
        mTabsTitle.clear();
        mTabsTitle.addAll(newTabs);
        notifyDataSetChanged();
    }


}
