/*
 * Builds the shop's reservation-order screen. initContentView sets the layout and initView styles
 * the back text and the title. initData creates a three-page tab adapter, gives it this activity
 * as its page source, attaches it to the ViewPager and links the TabLayout to that pager.
 * getFragment then supplies each tab's page.
 */
package com.draletro.cn.activity.worktable.workorder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.adapter.workorder.WorkOrderTabPagerAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.fragment.order.OrderReserveFragment;
import com.draletro.cn.util.StringUtils;

import java.util.Arrays;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Reservation orders of the current shop (work-table menu 1017), in three tabs: all, pending and
 * finished. Each tab is an OrderReserveFragment whose position is its Seller.reserveList type.
 */
public class ReserveOrderActivity extends BaseActivity implements WorkOrderTabPagerAdapter.TabPagerListener {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.viewpager)
    ViewPager viewpager;
    @ViewInject(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reserve_order);
    }

    @Override
    public void initView() {
        // The back text's typeface comes from StringUtils.getFont, so its characters are drawn in
        // that font rather than the default one.
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(R.string.sb_reserve_order_title);
    }

    @Override
    public void initData() {
        // The count of 3 matches the three titles. Tab order is all, pending, finished, so tab
        // positions 0, 1 and 2 are the positions getFragment receives.
        WorkOrderTabPagerAdapter adapter = new WorkOrderTabPagerAdapter(getSupportFragmentManager(), 3,
                Arrays.asList(getString(R.string.sb_tab_all), getString(R.string.sb_tab_pending),
                        getString(R.string.sb_tab_finish)), this);
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds one tab per page, titled by the adapter's page titles, and
        // keeps the selected tab and page in step.
        tabLayout.setupWithViewPager(viewpager);
        // MODE_FIXED gives the three tabs equal widths across the bar instead of a scrolling
        // strip.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public Fragment getFragment(int position) {
        // The tab position is passed straight through, so position 1 builds the pending list.
        return OrderReserveFragment.newInstance(position);
    }

    @Override
    public void sendReq(String tag) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * xUtils binds taps on txt_left to this method, and tapping it closes the screen.
     */
    @Event(value = {R.id.txt_left})
    private void onEvent(View v) {
        if (v.getId() == R.id.txt_left) {
            finish();
        }
    }
}
