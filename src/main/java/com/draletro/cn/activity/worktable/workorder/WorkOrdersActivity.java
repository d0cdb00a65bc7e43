/*
 * Shows a work-order screen where a tab strip sits over a view pager with four pages, one per
 * order state. The pager adapter calls back into getFragment to build each page as a
 * WorkOrderFragment keyed by its position. A static field exposes the live instance to other code.
 * It is set when the layout is installed and cleared on destroy.
 */
package com.draletro.cn.activity.worktable.workorder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.indicator.HomeTabIndicatorAdapter;
import com.draletro.cn.adapter.workorder.WorkOrderTabPagerAdapter;
import com.draletro.cn.adapter.workorder.WorkOrderVPAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.worktable.workorder.WorkOrderFragment;
import com.draletro.cn.util.StringUtils;

import java.util.Arrays;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WorkOrdersActivity extends BaseActivity  implements WorkOrderTabPagerAdapter.TabPagerListener {
    /**
     * Set in initContentView and cleared in onDestroy only while it still points to this instance,
     * so destroying an older instance never wipes a newer one.
     */
    public static WorkOrdersActivity mActivity;

    private WorkOrderTabPagerAdapter adapter;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.viewpager)
    ViewPager viewpager;
    @ViewInject(R.id.tabLayout)
    TabLayout tabLayout;
    @ViewInject(R.id.fl_tab)
    FrameLayout fl_tab;
    SellerSel seller;
    ReceivedData.SellerServiceData sellerServiceData;
    WorkOrderVPAdapter mViewPagerAdapter;
    HomeTabIndicatorAdapter mTabIndicatorAdapter;

    private int card_id = 0;
    private String seller_id;

    private UserData instance;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.worktable_order_layout);
        mActivity = this;
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.workorder));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTextSize(18);
        txtRight.setVisibility(View.INVISIBLE);
        fl_tab.setVisibility(View.VISIBLE);
        instance = UserData.getInstance();
        // The seller id is read once from the UserData singleton during view setup and is not
        // refreshed later.
        seller_id = instance.getSellerid();
    }

    @Override
    public void initData() {
        // The page count 4 matches the four titles passed, so positions 0 to 3 map to the titles
        // in that order.
        adapter = new WorkOrderTabPagerAdapter(getSupportFragmentManager(), 4, Arrays.asList("全部订单","待服务", "服务中", "已完成"),this);
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        // The tabs take their labels and selection from the pager adapter, so the adapter must be
        // set on the pager before this call.
        tabLayout.setupWithViewPager(viewpager);
        // Fixed mode lays out all four tabs across the width with no scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Event(value = {R.id.txt_left, R.id.txt_right, R.id.txt_title})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_title:
            case R.id.txt_right:
                break;
            default:
                break;
        }
    }

    @Override
    public Fragment getFragment(int position) {
        Log.e("==position==",""+position);
        new WorkOrderFragment();
        return WorkOrderFragment.newInstance(position);
    }

    @Override
    public void sendReq(String tag) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Compared by identity so that a later instance's reference survives this one's teardown.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
}
