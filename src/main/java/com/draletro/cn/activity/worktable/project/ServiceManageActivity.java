/*
 * Lists a seller's service categories as pages of a ViewPager with a linked tab indicator.
 * initData reads the current seller id from UserData, builds an empty pager adapter and the
 * indicator, then posts getSellerService. The reply replaces mdata and refreshes both adapters
 * through updateUI. The screen listens for SERVICETYPE notifications from the moment its content
 * view is set until onDestroy, and each one copies the posted list into mdata and refreshes the UI
 * the same way. The add button opens a tab editor with the current list and the seller id.
 */
package com.draletro.cn.activity.worktable.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.indicator.ServiceTabIndicatorAdapter;
import com.draletro.cn.activity.worktable.presenter.NewsFragmentPresenter;
import com.draletro.cn.adapter.worktable.ServiceViewPagerAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.TabMenuView;
import com.draletro.cn.view.VeticalDrawerLayout;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ServiceManageActivity extends BaseActivity implements NotificationListener {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.vdl_layout)
    VeticalDrawerLayout mVdlLayout;
    @ViewInject(R.id.tmv_tab_menu)
    TabMenuView mTmvTabMenu;

    @ViewInject(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @ViewInject(R.id.vp_viewpager)
    ViewPager mVpViewpager;
    @ViewInject(R.id.ll_has)
    LinearLayout ll_has;

    ServiceTabIndicatorAdapter mTabIndicatorAdapter;
    ServiceViewPagerAdapter mViewPagerAdapter;

    private NewsFragmentPresenter mPresenter;
    ReceivedData.SellerServiceData sellerServiceData;
    private UserData instance;
    public SellerSel seller;

    /**
     * Shared by the add button and the notification handler. After a successful load it is the
     * response's own list, so it becomes null if the reply carries no data.
     */
    List<SellerService> mdata = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.service_manage_layout);
        // Registered here and removed in onDestroy, so notifications arrive only while the
        // activity exists.
        NotificationCenter.defaultCenter.addListener(NotificationKey.SERVICETYPE, this);
    }


    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.servicemanage));
        txtRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        seller = (SellerSel) getIntent().getSerializableExtra("data");
        mPresenter = new NewsFragmentPresenter(ServiceManageActivity.this);
        // initIndicator runs both before and after initViewPager, and each call builds a new
        // navigator and adapter. The pair from the second call, made once the pager has its
        // adapter, is the one left bound.
        initIndicator();
        initViewPager();
        initIndicator();
        sendReq("getSellerService");
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> param = null;

        if (tag.equals("getSellerService")) {
            param = UrlUtils.getSellerService(instance.getSellerid() + "");
            // The header is initialised only for getSellerService; any other tag is posted with
            // null parameters and no header set here.
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.xutilsPost(tag, param, new MyHttpUtils.MyHttpCallBack() {
                    @Override
                    public void onSuccess(String requestTag, String result) {
                        Gson gson = new Gson();

                        // Replies to operServiceCategory are only logged.
                        if (tag.equals("operServiceCategory")) {
                            Log.e("==result edit==", result);

                        } else if (tag.equals("getSellerService")) {
                            Log.e("==result slist==", result);
                            // No status check is made, so the parsed data list goes straight into
                            // mdata and the UI.
                            sellerServiceData = gson.fromJson(result, ReceivedData.SellerServiceData.class);
                            mdata = sellerServiceData.data;
                            updateUI(sellerServiceData.data);
                        }


                    }

                    @Override
                    public void onError(String requestTag, String errorMsg) {
                        Log.e("==errorMsg==", errorMsg);
                        ToastUtil.show(mContext, errorMsg);
                    }
                }
                , false);
    }


    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        // Starts with null data; the tab titles arrive later through refreshData in updateUI.
        mTabIndicatorAdapter = new ServiceTabIndicatorAdapter(null, this, mVpViewpager);
        commonNavigator.setAdapter(mTabIndicatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        //绑定,使ViewPager和Indicator在页面滚动时能够联动
        ViewPagerHelper.bind(mMagicIndicator, mVpViewpager);
    }

    private void initViewPager() {
        // Starts with no pages; updateUI supplies them through refresh.
        mViewPagerAdapter = new ServiceViewPagerAdapter(getSupportFragmentManager(), new ArrayList<>());
        mVpViewpager.setAdapter(mViewPagerAdapter);
    }

    /**
     * ll_has is shown when the list is null or empty and hidden otherwise. Both adapters get the
     * same list, so the tabs and pages stay in step.
     */
    public void updateUI(List<SellerService> data) {

        if (data != null && data.size() > 0) {
            ll_has.setVisibility(View.GONE);
        } else {
            ll_has.setVisibility(View.VISIBLE);
        }
        mViewPagerAdapter.refresh(data);
        mTabIndicatorAdapter.refreshData(data);
    }

    @Event({R.id.txt_left, R.id.txt_right, R.id.ll_add})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:

                break;
            case R.id.ll_add:
                Intent intent = new Intent(mContext, AnimAddServiceTabActivity.class);
                // mdata is passed as a Serializable extra, so its runtime list type must be
                // serializable.
                intent.putExtra("tabsList", (Serializable) mdata);
                intent.putExtra("sellerid",instance.getSellerid());
                startActivity(intent);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter.removeListener(this);
    }


    @Override
    public boolean onNotification(Notification notification) {

        if (notification.key.equals(NotificationKey.SERVICETYPE)) {
            // If mdata is null, e.g. after a reply without data, the notification is ignored. The
            // posted object is cast to a list of SellerService without a check.
            if (mdata != null) {
                List<SellerService> data = (List<SellerService>) notification.object;
                mdata.clear();
                mdata.addAll(data);
                updateUI(mdata);
            }
        }

        // Returns true for every notification, including keys other than SERVICETYPE.
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
