/*
 * Shows one ServiceManageFragment page per SellerService, handing each page its service through
 * the Bundle key "service" and titling the tab with the service name. refresh() swaps the list
 * contents and, because getItemPosition always answers POSITION_NONE, every existing page is
 * discarded and rebuilt from getItem.
 */
package com.draletro.cn.adapter.worktable;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.draletro.cn.bean.SellerService;
import com.draletro.cn.fragment.worktable.ServiceManageFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * 服务
 */
public class ServiceViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Last page reported as primary by setPrimaryItem, i.e. the page currently shown.
     */
    private ServiceManageFragment fragment;
    public List<SellerService> SSList = new LinkedList<>();
    private final FragmentManager mFragmentManager;


    /**
     * Keeps the caller's list itself, not a copy, so refresh() later clears and refills that same
     * list.
     */
    public ServiceViewPagerAdapter(FragmentManager fm, List<SellerService> list) {
        super(fm);
        this.mFragmentManager = fm;
        SSList = list;
    }

    @Override
    public Fragment getItem(int position) {
        SellerService sellerService = SSList.get(position);
        Log.e("==curHomeTabBean==", sellerService.toString());
        ServiceManageFragment serviceManageFragment = new ServiceManageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service", sellerService);
        serviceManageFragment.setArguments(bundle);

        return serviceManageFragment;
    }


    @Override
    public int getCount() {
        return SSList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return SSList.get(position).getName();
    }

    public void refresh(List<SellerService> list) {
        // A null list is ignored and the current pages stay as they are.
        if (list == null) return;
        SSList.clear();
        SSList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only ever creates ServiceManageFragment pages.
        fragment = (ServiceManageFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 刷新时重建所有页面
        return POSITION_NONE;
    }

}
