package com.draletro.cn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fixed set of tab pages: count pages titled by titles; each page's fragment comes from the
 * TabPagerListener (the hosting screen, which callers also pass as the context).
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

    private final int count;
    private final List<String> titles;
    private TabPagerListener listener;

    public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> titles, Context context) {
        super(fm);
        this.count = count;
        this.titles = titles;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return listener.getFragment(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
