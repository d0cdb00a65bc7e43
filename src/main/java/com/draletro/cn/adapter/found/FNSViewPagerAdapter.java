/*
 * Builds one nearby-shop page per tag. It copies tags into its own list, and refresh replaces
 * them. Pages are fresh fragments with the tag in their arguments, and POSITION_NONE makes the
 * pager rebuild all pages after each refresh.
 */
package com.draletro.cn.adapter.found;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.fragment.found.FoundNearbyShopFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby shops, one FoundNearbyShopFragment per tag. The fragment reads its tag from the
 * "param1" argument.
 */
public class FNSViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Private copy of the tags, so the caller's list can change without affecting the pager until
     * refresh is called.
     */
    private final List<Tag> tags = new ArrayList<>();

    public FNSViewPagerAdapter(FragmentManager fm, ArrayList<Tag> tags) {
        super(fm);
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    public void refresh(List<Tag> list) {
        tags.clear();
        if (list != null) {
            tags.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        FoundNearbyShopFragment fragment = new FoundNearbyShopFragment();
        Bundle args = new Bundle();
        // The tag travels as a Serializable argument, so it survives the fragment being recreated
        // by the state pager.
        args.putSerializable("param1", tags.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone after notifyDataSetChanged, so refresh rebuilds all pages
        // with the new tags.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page title is the tag name at that position.
        return tags.get(position).tag_name;
    }
}
