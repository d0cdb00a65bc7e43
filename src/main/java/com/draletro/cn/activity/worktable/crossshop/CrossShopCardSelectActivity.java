/*
 * Lets the user pick cards for a cross-shop setup on two tabs, member cards and package cards,
 * shown in a ViewPager driven by a MagicIndicator. The store list and card list arrive as intent
 * extras, and the card list is handed to the pager adapter. The pages report their current
 * selections through two notification keys. The Save label merges both selections and posts them,
 * together with the unchanged store list, under CSDETAILSEDIT, then closes the screen.
 */
package com.draletro.cn.activity.worktable.crossshop;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.indicator.HomeTabIndicatorAdapter;
import com.draletro.cn.adapter.worktable.CsCardSelectViewPagerAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardTicketBean;
import com.draletro.cn.bean.CsStore;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 跨店-选择会员卡
 */

public class CrossShopCardSelectActivity extends BaseActivity implements NotificationListener {
    /**
     * Static handle to the live instance, set in initContentView. onDestroy clears it only when it
     * still points at this instance, so destroying an older screen does not wipe a newer one's
     * handle.
     */
    public static CrossShopCardSelectActivity mActivity;
    /**
     * 左标签
     */
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    /**
     * 标题
     */
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    /**
     * 右标签
     */
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    /**
     * 指示器
     */
    @ViewInject(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    /**
     * viewpager
     */
    @ViewInject(R.id.vp_viewpager)
    ViewPager mVpViewpager;
    /**
     * 分页标题适配器
     */
    HomeTabIndicatorAdapter mTabIndicatorAdapter;
    /**
     * viewpager适配器
     */
    CsCardSelectViewPagerAdapter mViewPagerAdapter;

    ReceivedData.SellerServiceData sellerServiceData;

    private int card_id = 0;
    private int push_level = 1;
    private List<CsStore> storelist = new ArrayList<CsStore>();
    /**
     * Replaced in initView by the "data1" extra; initViewPager gives this list to the pager
     * adapter, so the adapter holds the extras only if initView has already run.
     */
    private List<CardTicketBean> cardlist = new ArrayList<CardTicketBean>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.opencard_manage_layout);
        NotificationCenter.defaultCenter.addListener(NotificationKey.CSDETAILSSEL, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.CSDETAILSSELCARD, this);
        mActivity = this;
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.cmcardsel));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextSize(15);
        txtRight.setText("保存");
        txtRight.setVisibility(View.VISIBLE);
        // getExtras must be non-null here, and both keys must hold serialized lists of the
        // expected element types, or the casts below fail.
        Bundle bundle = getIntent().getExtras();
        storelist = (List<CsStore>) bundle.getSerializable("data");
        cardlist = (List<CardTicketBean>) bundle.getSerializable("data1");
    }

    @Override
    public void initData() {
        initIndicator();
        initViewPager();
        initIndicator();
        // Titles for the pager and items for the tab adapter are built in the same order, so tab 0
        // and page 0 are member cards, and tab 1 and page 1 are package cards.
        List<String> titleData = new ArrayList<>();
        List<ProManage> indicatorList = new ArrayList<>();
        titleData.add("会员卡");
        titleData.add("套餐卡");
        ProManage proManage = new ProManage();
        proManage.setCategory_name("会员卡");
        ProManage proManages = new ProManage();
        proManages.setCategory_name("套餐卡");
        indicatorList.add(proManage);
        indicatorList.add(proManages);
        updateUI(titleData, indicatorList);

    }

    @Override
    public void onClick(View v) {

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(true);
        mTabIndicatorAdapter = new HomeTabIndicatorAdapter(null, this, mVpViewpager);
        commonNavigator.setAdapter(mTabIndicatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The gaps between titles come from a divider drawable whose only size is its intrinsic
        // width of 15dp, converted to pixels for the current screen.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(
                        CrossShopCardSelectActivity.this,
                        15);
            }
        });
        ViewPagerHelper.bind(mMagicIndicator, mVpViewpager);
    }

    private void initViewPager() {
        mViewPagerAdapter = new CsCardSelectViewPagerAdapter(getSupportFragmentManager(), cardlist);
        mVpViewpager.setAdapter(mViewPagerAdapter);
    }

    public void updateUI(List<String> titleData, List<ProManage> indicatorList) {
        mViewPagerAdapter.refresh(titleData);
        mTabIndicatorAdapter.refreshData(indicatorList);
    }

    /**
     * selList receives the merged cards on Save; ctbList and ctbsetmealList hold the latest
     * member-card and package-card selections.
     */
    List<CardTicketBean> selList = new ArrayList<>();
    List<CardTicketBean> ctbList = new ArrayList<>();
    List<CardTicketBean> ctbsetmealList = new ArrayList<>();

    @Override
    public boolean onNotification(Notification notification) {
        if (notification.key.equals(NotificationKey.CSDETAILSSEL)) {
            ctbList = (ArrayList<CardTicketBean>) notification.object;
            Log.e("==ctbList==", ctbList.toString());
        } else if (notification.key.equals(NotificationKey.CSDETAILSSELCARD)) {
            ctbsetmealList = (ArrayList<CardTicketBean>) notification.object;
            Log.e("==ctbsetmealList==", ctbsetmealList.toString());
        }
        return true;
    }

    @Event({R.id.txt_left,
            R.id.txt_right})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Member cards go first and package cards after them; a card present in both lists
                // appears twice, since nothing here removes repeats.
                selList.addAll(ctbList);
                selList.addAll(ctbsetmealList);
                Log.e("==ctbAllList==", selList.toString());
                if(selList != null && selList.size() >= 0){
                    // Sends the received store list and the merged cards under CSDETAILSEDIT;
                    // CrossShopDetailActivity listens for this key and rebuilds its lists from
                    // these two values.
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.CSDETAILSEDIT,
                            storelist, selList);
                    finish();
                }else{
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.CSDETAILSEDIT,
                            null, null);
                }

                break;
        }
    }
    /**
     * 去除list里面相同的元素
     */
    private static ArrayList<CardTicketBean> removeDuplicateOrder(ArrayList<CardTicketBean> list) {
        // Keeps the first entry for each card_id, compared with ==. The inner loop walks from the
        // end down to i+1, so a removal only shifts entries already checked. Example: ids 3,5,3,3
        // with i=0 remove positions 3 and 2, leaving 3,5. The outer bound re-reads the shrunken
        // size. The list is changed in place and also returned.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).card_id == (list.get(i).card_id)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @Override
    public void sendReq(String url) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter.removeListener(this);
        if (mActivity == this) {
            mActivity = null;
        }
    }
}
