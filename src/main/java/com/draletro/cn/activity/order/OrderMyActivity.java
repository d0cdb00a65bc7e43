/*
 * Shows the user's orders as five fixed tabs, each page an OrderMyFragment built for its tab index
 * through getFragment. initView sets up the header, stores the tab strip in a static field and
 * reads the starting tab from the launching intent. initData then attaches the pager and jumps to
 * that tab, so it needs initView to have run first. The static refresh lets other code switch tabs
 * on the live screen, and onDestroy drops the static reference only while it still points at this
 * screen's strip.
 */
package com.draletro.cn.activity.order;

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
import com.draletro.cn.fragment.order.OrderMyFragment;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StringUtils;

import java.util.Arrays;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class OrderMyActivity extends BaseActivity implements WorkOrderTabPagerAdapter.TabPagerListener {

    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.fl_tab)
    FrameLayout fl_tab;
    @ViewInject(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Static so refresh() can reach it without an instance; it holds whichever live activity
     * assigned it last, and refresh() does nothing if none has.
     */
    public static TabLayout tabLayout;

    WorkOrderVPAdapter mViewPagerAdapter;
    HomeTabIndicatorAdapter mTabIndicatorAdapter;
    SellerSel seller;
    private WorkOrderTabPagerAdapter adapter;
    private UserData instance;
    private String seller_id;
    private int card_id = 0;
    ReceivedData.SellerServiceData sellerServiceData;
    int position = 0;



    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.worktable_order_layout);
    }

    @Override
    public void initView() {
         // Assigned here, before initData, because initData attaches the pager through this field.
         tabLayout =(TabLayout) findViewById(R.id.tabLayout);
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.allorder));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText(getResources().getString(R.string.sale));
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTextSize(13);
        fl_tab.setVisibility(View.VISIBLE);
        instance = UserData.getInstance();
        seller_id = instance.getSellerid();

        // The "data" extra must be a decimal string such as "2", which opens the third tab; if
        // extras exist without it, Integer.valueOf receives null and throws.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String returnData = bundle.getString("data");
            position = Integer.valueOf(returnData);
        }

    }

    @Override
    public void initData() {
        // The count of 5 matches the five titles, and tab index i becomes page
        // OrderMyFragment.newInstance(i).
        adapter = new WorkOrderTabPagerAdapter(getSupportFragmentManager(), 5, Arrays.asList(
                getResources().getString(R.string.all),
                getResources().getString(R.string.dpay),
                getResources().getString(R.string.dfh),
                getResources().getString(R.string.dsy),
                getResources().getString(R.string.dcomment))
                , this);
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Tab 0 is already selected after setupWithViewPager, so only other indices need a jump.
        // Posting defers it until the UI thread finishes the current pass. The index must be 0 to
        // 4, since getTabAt returns null outside that range.
        if (position != 0) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(position).select();
                }
            });

        }

    }

    /**
     * Callable from any thread because post queues the selection onto the UI thread. Copying the
     * field into a local keeps the Runnable on the same strip even if onDestroy clears the field
     * before it runs. Positions outside 0 to 4 make getTabAt return null.
     */
    public static void refresh(int position){
        final TabLayout layout = tabLayout;
        if (layout == null) {
            return;
        }
        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.getTabAt(position).select();
            }
        });
    }

    @Event(value = {R.id.txt_left,R.id.txt_right,R.id.bt_share},type = View.OnClickListener.class)
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;

            case R.id.txt_right:
                // Opens the after-sales screen with "1" as its extra.
                UIHelper.startActivity(mContext,AfterSalesActivity.class,"1");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's strip in place when an older screen is
        // destroyed after that instance has started.
        if (tabLayout != null && tabLayout == findViewById(R.id.tabLayout)) {
            tabLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public void sendReq(String s) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called by the pager adapter for each page it builds; the fragment receives only the tab
     * index.
     */
    @Override
    public Fragment getFragment(int position) {
        Log.e("==position==",""+position);
        return OrderMyFragment.newInstance(position);
    }
}
