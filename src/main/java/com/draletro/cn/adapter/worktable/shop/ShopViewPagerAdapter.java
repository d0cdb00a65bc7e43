/*
 * Builds one ProShopManageFragment page per ProManage category and titles each page with its
 * category name. Each fragment receives its ProManage under "project" and the adapter-wide type
 * string under "type". refresh replaces the list contents in place. Because getItemPosition
 * returns POSITION_NONE, notifyDataSetChanged then rebuilds every page from getItem.
 */
package com.draletro.cn.adapter.worktable.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.draletro.cn.bean.ProManage;
import com.draletro.cn.fragment.worktable.ProShopManageFragment;

import java.util.LinkedList;
import java.util.List;

public class ShopViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<ProManage> CatalogTabBeen = new LinkedList<>();
    private String type = "";

    public ShopViewPagerAdapter(FragmentManager fm, List<ProManage> been, String type) {
        super(fm);
        // The caller's list is kept by reference, so refresh also clears and refills the caller's
        // list.
        this.CatalogTabBeen = been;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        ProManage proManage = CatalogTabBeen.get(position);
        ProShopManageFragment prbFragment = new ProShopManageFragment();
        Bundle args = new Bundle();
        args.putSerializable("project", proManage);
        args.putString("type", type);
        prbFragment.setArguments(args);

        return prbFragment;
    }

    @Override
    public int getCount() {
        return CatalogTabBeen.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return CatalogTabBeen.get(position).getCategory_name();
    }

    public void refresh(List<ProManage> been) {
        if (been == null)
            return;
        CatalogTabBeen.clear();
        CatalogTabBeen.addAll(been);
        notifyDataSetChanged();
    }

    private ProShopManageFragment fragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the page now shown; the cast holds because getItem only ever creates
        // ProShopManageFragment.
        fragment = (ProShopManageFragment) object;

        super.setPrimaryItem(container, position, object);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so the pager recreates all pages after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

}
