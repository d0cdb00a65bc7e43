/*
 * Feeds the community search ViewPager. The page count equals the number of titles held. Page 0
 * gets a post-search fragment and every later page a user-search fragment. refresh swaps the
 * titles and, by reporting every page as gone, makes the pager rebuild all pages.
 */
package com.draletro.cn.adapter.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.draletro.cn.fragment.community.CMSearchFragment;
import com.draletro.cn.fragment.community.CMSearchUserFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Community search pages: page 0 searches posts (CMSearchFragment), page 1 searches users
 * (CMSearchUserFragment). The titles come from refresh.
 */
public class CMSearchViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * A private copy, filled by the constructor and by refresh, so later changes to the caller's
     * list don't reach the pager.
     */
    private final List<String> titles = new ArrayList<>();

    public CMSearchViewPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        if (titles != null) {
            this.titles.addAll(titles);
        }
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
        if (position == 0) {
            return CMSearchFragment.newInstance(position);
        }
        // Any position above 0 gets a user-search page, so with three titles, pages 1 and 2 would
        // both search users.
        return new CMSearchUserFragment();
    }

    @Override
    public int getCount() {
        // Two titles give two pages, and no titles give an empty pager.
        return titles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page after
        // notifyDataSetChanged, which lets refresh take effect on existing pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
