/*
 * Feeds a ViewPager with one ServiceSelFragment page per SellerService, passing each entry as a
 * Serializable argument under the key service and using its name as the tab title. refresh
 * replaces the contents of the shared list in place. Because getItemPosition returns
 * POSITION_NONE, the pager then rebuilds every page. The fragment shown as the current page is
 * kept in a field.
 */
package com.draletro.cn.adapter.worktable;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.draletro.cn.bean.SellerService;
import com.draletro.cn.fragment.worktable.ServiceSelFragment;

import java.util.LinkedList;
import java.util.List;

public class ServiceSelVPAdapter extends FragmentStatePagerAdapter {
    public List<SellerService> SSList = new LinkedList<>();
    private final FragmentManager mFragmentManager;
    private ServiceSelFragment fragment;

    public ServiceSelVPAdapter(FragmentManager fm, List<SellerService> SSList) {
        super(fm);
        this.mFragmentManager = fm;
        this.SSList = SSList;
    }


    /**
     * The pager calls this only when a page must be built, so each call creates a new fragment;
     * the list must hold an entry at that position.
     */
    @Override
    public Fragment getItem(int position) {
        SellerService sellerService = SSList.get(position);
        Log.e("==curHomeTabBean==", sellerService.toString());
        ServiceSelFragment serviceSelFragment = new ServiceSelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service", sellerService);
        serviceSelFragment.setArguments(bundle);
        return serviceSelFragment;
    }

    @Override
    public int getCount() {
        return SSList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return SSList.get(position).getName();
    }


    /**
     * A null list is ignored; otherwise the existing list object is refilled rather than the field
     * replaced, so any holder of SSList sees the new contents.
     */
    public void refresh(List<SellerService> list) {
        if (list == null) {
            return;
        }
        SSList.clear();
        SSList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Tells the pager that every existing page is gone, so after refresh it destroys the old
     * fragments and calls getItem again instead of keeping pages built from stale arguments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    /**
     * The cast holds because getItem only ever creates ServiceSelFragment pages.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        fragment = (ServiceSelFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
