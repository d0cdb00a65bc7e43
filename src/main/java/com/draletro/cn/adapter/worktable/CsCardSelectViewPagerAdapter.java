/*
 * Builds one CardSelectFragment page per title given to refresh, so the page count follows the
 * titles. Each page receives its own copy of the cards already chosen.
 */
package com.draletro.cn.adapter.worktable;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.draletro.cn.bean.CardTicketBean;
import com.draletro.cn.fragment.worktable.crossshop.CardSelectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Cross-shop card selection: one CardSelectFragment per title (page 0 member cards, type "1";
 * page 1 package cards, type "3"), each pre-checking the cards already chosen.
 */
public class CsCardSelectViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<CardTicketBean> selected;
    private final List<String> titles = new ArrayList<>();

    public CsCardSelectViewPagerAdapter(FragmentManager fm, List<CardTicketBean> selected) {
        super(fm);
        this.selected = selected == null ? new ArrayList<CardTicketBean>() : selected;
    }

    public void refresh(List<String> list) {
        titles.clear();
        if (list != null) {
            titles.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Only page 0 gets type "1"; every later page, not just page 1, gets "3".
        String type = position == 0 ? "1" : "3";
        // The list is copied for each page, so adding or removing cards on one page does not
        // change another page's list.
        return CardSelectFragment.newInstance(type, new ArrayList<>(selected));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // This makes the pager drop and recreate every page on notifyDataSetChanged, which is how
        // refresh rebuilds the pages for new titles.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
