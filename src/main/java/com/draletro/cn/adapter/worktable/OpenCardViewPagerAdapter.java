/*
 * Supplies recharge pages to a ViewPager, with page titles taken from the tabs list. getItem
 * builds a new OCRechargeFragment on each call: position 0 gets the argument "1" and position 1
 * gets "3", and only these two positions have a case. Because getItemPosition always returns
 * POSITION_NONE, every notifyDataSetChanged, including the one in refresh, makes the pager drop
 * its pages and rebuild them.
 */
package com.draletro.cn.adapter.worktable;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.draletro.cn.fragment.worktable.opencard.OCRechargeFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * 开卡充值
 */

public class OpenCardViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<String> tabs = new LinkedList<String>();
    private OCRechargeFragment RechargeFragment;
    private final FragmentManager mFragmentManager;
    private Fragment mFragment;

    public OpenCardViewPagerAdapter(FragmentManager mgr, List<String> tabs) {
        super(mgr);
        mFragmentManager = mgr;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return addFragment(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }

    /**
     * A null list leaves the tabs unchanged. Otherwise the list held since construction is emptied
     * and refilled, so the list object the caller passed in changes too.
     */
    public void refresh(List<String> list) {
        if (list == null) {
            return;
        }
        tabs.clear();
        tabs.addAll(list);
        notifyDataSetChanged();

    }

    private Fragment addFragment(int position) {
        switch (position) {

            case 0:
                RechargeFragment = OCRechargeFragment.newInstance("1");
                mFragment = RechargeFragment;
                break;
            case 1:
                RechargeFragment = OCRechargeFragment.newInstance("3");
                mFragment = RechargeFragment;
                break;
        }
        return mFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
