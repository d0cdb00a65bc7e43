/*
 * Builds one community post-list page per tag. Each page's fragment gets its tag from the list,
 * and the tag's name is the page title.
 */
package com.draletro.cn.adapter.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.fragment.community.CMItemFragment;

import java.util.List;

/**
 * One community post list (CMItemFragment) per tag, titled with the tag name.
 */
public class CmViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Tag> tags;

    public CmViewPagerAdapter(FragmentManager fm, List<Tag> tags) {
        super(fm);
        // The caller's list is kept by reference, not copied.
        this.tags = tags;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page's fragment is created from the tag at the same position.
        return CMItemFragment.newInstance(tags.get(position));
    }

    @Override
    public int getCount() {
        // A null tag list gives no pages, so getItem and getPageTitle are never called for it.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).tag_name;
    }
}
