/*
 * Shows purchased projects as four fixed tabs, each page an OrderProjectFragment built for its
 * index through getFragment. Unlike OrderMyActivity, it stores the tab strip in its own static
 * field during initData and opens on the first tab, reading no starting index from the intent. The
 * static refresh switches tabs on the live screen. onDestroy clears that field only while it still
 * points at this screen's strip.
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
import com.draletro.cn.adapter.workorder.WorkOrderTabPagerAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.order.OrderProjectFragment;
import com.draletro.cn.util.StringUtils;

import java.util.Arrays;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class OrderProjectActivity extends BaseActivity implements WorkOrderTabPagerAdapter.TabPagerListener {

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
     * Separate from OrderMyActivity's field; it holds the live activity's tabs from initData on,
     * and refresh() does nothing while it is null.
     */
    public static TabLayout tabLayout;
    private WorkOrderTabPagerAdapter adapter;
    private UserData instance;
    private String seller_id;
    private int card_id = 0;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.worktable_order_layout);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.ygmxm));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTextSize(18);
        // This overrides the VISIBLE set just above, so the right button keeps its space in the
        // header but is neither shown nor tappable.
        txtRight.setVisibility(View.INVISIBLE);
        fl_tab.setVisibility(View.VISIBLE);
        instance = UserData.getInstance();
        seller_id = instance.getSellerid();
    }

    @Override
    public void initData() {
        // Set here rather than in initView, so refresh has no effect until initData runs.
        tabLayout =(TabLayout) findViewById(R.id.tabLayout);

        // Four titles give valid tab indices 0 to 3, and page i comes from
        // OrderProjectFragment.newInstance(i).
        adapter = new WorkOrderTabPagerAdapter(getSupportFragmentManager(), 4, Arrays.asList(
                getResources().getString(R.string.all),
                getResources().getString(R.string.dpay),
                getResources().getString(R.string.dsy),
                getResources().getString(R.string.dcomment))
                , this);
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Works like OrderMyActivity.refresh but on this class's field; positions above 3 make
     * getTabAt return null, and the posted select then throws.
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
        // Only the back button is handled; clicks from the other registered ids fall through and
        // do nothing.
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Compared with this screen's own view, so destroying an older instance leaves a newer
        // one's reference set.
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
     * Builds a fresh fragment for whichever index the adapter asks for.
     */
    @Override
    public Fragment getFragment(int position) {
        Log.e("==position==",""+position);
        return OrderProjectFragment.newInstance(position);
    }
}
