/*
 * Supplies a ViewPager with one ShopFragment page per CatalogBean, titled by that bean's name. The
 * refresh method swaps the catalog contents. Because getItemPosition answers POSITION_NONE for
 * every page, all existing pages are dropped and rebuilt on each update.
 */
package com.draletro.cn.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.draletro.cn.bean.CatalogBean;
import com.draletro.cn.fragment.home.ShopFragment;

import java.util.LinkedList;
import java.util.List;

public class HomeServiceAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the caller's list itself, not a copy, so refresh clears and refills that same list.
     */
    public List<CatalogBean> CatalogTabBeen = new LinkedList<>();
    private ShopFragment fragment;

    public HomeServiceAdapter(FragmentManager fm, List<CatalogBean> list) {
        super(fm);
        CatalogTabBeen = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is not handed to the new fragment, so pages start alike apart from their
        // tab titles.
        fragment = new ShopFragment();
        return fragment;
    }

    @Override
    public int getCount() {
        return CatalogTabBeen.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CatalogTabBeen.get(position).getName();
    }

    public void refresh(List<CatalogBean> mlist) {
        if (mlist == null) return;
        CatalogTabBeen.clear();
        CatalogTabBeen.addAll(mlist);
        notifyDataSetChanged();

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Keeps the fragment currently shown as primary, overwriting the one stored by getItem.
        fragment = (ShopFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
