/*
 * Pages a ViewPager through views the caller already built. Each page is added to the container
 * when shown and removed when dropped, while the list keeps the views so they can be added again.
 */
package com.draletro.cn.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of page views.
 */
public class MyPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public MyPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page key, so a view matches its key
        // only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached. It stays in the list and is added again if its page comes
        // back.
        container.removeView((View) object);
    }
}
