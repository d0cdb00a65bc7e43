/*
 * Hosts a two-tab screen, 会员卡 and 套餐卡, whose pages come from OpenCardViewPagerAdapter and whose
 * tab strip is a MagicIndicator bound to the same ViewPager. initContentView subscribes the
 * activity to three card notification keys and publishes it in the static mActivity. initData
 * reads the "seller" extra, builds the indicator and pager, then passes matching tab name and
 * title lists to updateUI. A card notification stores the chosen card's id and push level and
 * enables tv_transact. onDestroy unsubscribes and clears mActivity only while it still points at
 * this instance.
 */
package com.draletro.cn.activity.worktable.opencard;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.indicator.HomeTabIndicatorAdapter;
import com.draletro.cn.adapter.worktable.OpenCardViewPagerAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardTicketBean;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
* 开卡管理-tab
* */
public class OpenCardManageActivity extends BaseActivity implements NotificationListener {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @ViewInject(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @ViewInject(R.id.vp_viewpager)
    ViewPager mVpViewpager;

    HomeTabIndicatorAdapter mTabIndicatorAdapter;
    OpenCardViewPagerAdapter mViewPagerAdapter;

    ReceivedData.SellerServiceData sellerServiceData;
    private int card_id = 0;//会员卡id
    /**
     * Starts at 1 and keeps that value until the first card notification overwrites it.
     */
    private int push_level = 1;
    @ViewInject(R.id.tv_transact)
    TextView tv_transact;
    SellerSel seller;

    /**
     * Gives other code a handle on the live screen; it is set in initContentView and cleared in
     * onDestroy.
     */
    public static OpenCardManageActivity mActivity;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.opencard_manage_layout);
        // Each of the three keys routes to onNotification; all are removed together by
        // removeListener in onDestroy.
        NotificationCenter.defaultCenter.addListener(
                NotificationKey.MEMBERSHIPCARD, this);
        NotificationCenter.defaultCenter.addListener(
                NotificationKey.PROJECTCARD, this);
        NotificationCenter.defaultCenter.addListener(
                NotificationKey.RECHANGECARD, this);
        mActivity = this;
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.opencard));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTextSize(18);
        txtRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // getExtras() is null when the intent carries no extras, so the caller must start this
        // screen with a "seller" extra or this line throws.
        seller = (SellerSel) this.getIntent().getExtras().getSerializable(
                "seller");
        initIndicator();
        initViewPager();
        initIndicator();
        // The two lists are built in the same order so that tab i in the indicator and page i in
        // the pager name the same card type.
        List<String> tabNames = new ArrayList<String>();
        List<ProManage> titles = new ArrayList<ProManage>();
        tabNames.add("会员卡");
        tabNames.add("套餐卡");
        ProManage p = new ProManage();
        p.setCategory_name("会员卡");
        ProManage p1 = new ProManage();
        p1.setCategory_name("套餐卡");
        titles.add(p);
        titles.add(p1);
        updateUI(tabNames, titles);
    }

    /**
     * Adjust mode makes the tabs share the strip's width. The adapter starts with null data and
     * receives its titles later through refreshData. ViewPagerHelper.bind forwards the pager's
     * scroll events so the indicator follows swipes.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(true);
        mTabIndicatorAdapter = new HomeTabIndicatorAdapter(null, this,
                mVpViewpager);
        commonNavigator.setAdapter(mTabIndicatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mVpViewpager);
    }

    /**
     * The pager adapter starts with an empty list and is filled by updateUI; it must exist before
     * updateUI runs, because updateUI calls refresh on it directly.
     */
    private void initViewPager() {
        mViewPagerAdapter = new OpenCardViewPagerAdapter(
                getSupportFragmentManager(), new ArrayList());
        mVpViewpager.setAdapter(mViewPagerAdapter);
    }

    /**
     * Pages are refreshed from the plain names and the indicator from the ProManage titles, so
     * both lists must have the same length.
     */
    public void updateUI(List<String> tabNames, List<ProManage> titles) {
        mViewPagerAdapter.refresh(tabNames);
        mTabIndicatorAdapter.refreshData(titles);
    }

    @Event({R.id.txt_left, R.id.txt_right, R.id.tv_transact})
    private void onEvent(View view) {
        // Only the back button has a case, and it closes the screen.
        switch (view.getId()) {
            case R.id.txt_left:
                this.finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void sendReq(String tag) {

    }

    CardTicketBean bean = null;

    @Override
    public boolean onNotification(Notification notification) {
        // Expects the notification object to be a CardTicketBean. card_id and push_level are
        // overwritten on every notification, before the key is checked.
        bean = (CardTicketBean) notification.object;
        card_id = bean.card_id;
        push_level = bean.push_level;
        // Each of the three subscribed keys enables tv_transact. The method returns true for every
        // key.
        if (notification.key.equals(NotificationKey.MEMBERSHIPCARD)) {
            tv_transact.setEnabled(true);
        } else if (notification.key.equals(NotificationKey.PROJECTCARD)) {
            tv_transact.setEnabled(true);
        } else if (notification.key.equals(NotificationKey.RECHANGECARD)) {
            tv_transact.setEnabled(true);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter.removeListener(this);
        // The check stops an older instance that is being destroyed from clearing a newer instance
        // that has already replaced it.
        if (mActivity == this) {
            mActivity = null;
        }
    }
}
