/*
 * Manages the seller's goods or projects, chosen by the intent's "data" extra, as tabs in a
 * ViewPager with a MagicIndicator tab strip. initView picks the mode, sets the title and sends the
 * list request, and initData builds the indicator, pager and drawer menu. A successful response
 * lands in updateUI, which pushes the same list into both adapters. Two notification keys
 * registered in initContentView keep the list current: PROJECTTYPE supplies a new list directly,
 * and PROJECTEDIT triggers a fresh request. onDestroy unregisters the listener.
 */
package com.draletro.cn.activity.worktable.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.indicator.HomeTabIndicatorAdapter;
import com.draletro.cn.activity.worktable.project.AnimAddProTabActivity;
import com.draletro.cn.activity.worktable.shop.logistics.LogisticsManageActivity;
import com.draletro.cn.adapter.worktable.shop.ShopViewPagerAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StoreUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.TabMenuView;
import com.draletro.cn.view.VeticalDrawerLayout;
import com.draletro.cn.view.indecater.ViewPagerSlide;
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

/**
 * 商品服务管理
 */

public class ShopManageActivity extends BaseActivity implements NotificationListener {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @ViewInject(R.id.tmv_tab_menu)
    TabMenuView mTmvTabMenu;
    @ViewInject(R.id.vdl_layout)
    VeticalDrawerLayout mVdlLayout;
    @ViewInject(R.id.vp_viewpager)
    ViewPagerSlide mVpViewpager;
    HomeTabIndicatorAdapter mTabIndicatorAdapter;
    ShopViewPagerAdapter mViewPagerAdapter;
    @ViewInject(R.id.ll_has)
    LinearLayout ll_has;
    @ViewInject(R.id.ll_add)
    LinearLayout ll_add;
    /**
     * Latest tab list from the server or from a PROJECTTYPE notification; the add screen is given
     * this list.
     */
    List<ProManage> data = new ArrayList<>();
    /**
     * "0" selects goods management; any other value, including null, selects project management.
     */
    String type = "0";
    ReceivedData.SellerServiceData sellerServiceData;
    String seller_id;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.service_manage_layout);
        NotificationCenter.defaultCenter.addListener(NotificationKey.PROJECTTYPE, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.PROJECTEDIT, this);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // getStringExtra returns null when the extra is absent, and "0".equals(null) is false, so
        // a missing extra falls into the project branch.
        type = getIntent().getStringExtra("data");
        seller_id = UserData.getInstance().getSellerid();
        // When GetStoreType() is true the add entry is hidden, so no AnimAddProTabActivity can be
        // opened from this screen.
        if (StoreUtils.GetStoreType()) {
            ll_add.setVisibility(View.GONE);
        } else {
            ll_add.setVisibility(View.VISIBLE);
        }
        if ("0".equals(type)) {
            txtTitle.setText(getResources().getString(R.string.shoptmanage));
            sendReq("Seller.goodsManage");
            // The right-hand "物流管理" link is shown only in goods mode and opens
            // LogisticsManageActivity.
            txtRight.setVisibility(View.VISIBLE);
            txtRight.setText("物流管理");
            txtRight.setTextSize(14);
            txtRight.setTextColor(getResources().getColor(R.color.text_66));
        } else {
            txtTitle.setText(getResources().getString(R.string.projectmanage));
            sendReq("Seller.projectManage");
            txtRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        initIndicator();
        initViewPager();
        initTabMenu();
    }

    @Override
    public void sendReq(final String tag) {
        // Both tags send the same seller-id parameters; only the tag passed to initHeader and
        // xutilsPost tells goods and projects apart.
        Map<String, String> params = UrlUtils.goodsManage(seller_id + "");

        myHttpUtils.initHeader(tag);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result goods==", result);
                Gson gson = new Gson();
                ReceivedData.AddMproListData data_all = gson.fromJson(result, ReceivedData.AddMproListData.class);
                // data is replaced before the status is checked; the UI is refreshed only on
                // success, and the server's error text is shown otherwise.
                data = data_all.data;
                if (StatusUtils.Success(data_all.status)) {
                    updateUI(data);
                } else {
                    ToastUtil.show(mContext, data_all.error);
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * 初始化弹出菜单
     */
    private void initTabMenu() {
        mVdlLayout.setCanTouch(true);
        mTmvTabMenu.setVeticalDrawerLayout(mVdlLayout);
    }

    /**
     * 初始化指示器Indicator
     */
    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.8f);
        // The adapter starts with a null list and receives real tabs later through refreshData in
        // updateUI.
        mTabIndicatorAdapter = new HomeTabIndicatorAdapter(null, this, mVpViewpager);
        navigator.setAdapter(mTabIndicatorAdapter);
        mMagicIndicator.setNavigator(navigator);
        // Binding keeps the indicator's selection and scroll in step with the pager's page
        // changes.
        ViewPagerHelper.bind(mMagicIndicator, mVpViewpager);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The pager starts empty and is filled by refresh; type is passed so its pages match the
        // current mode.
        mViewPagerAdapter = new ShopViewPagerAdapter(getSupportFragmentManager(), new ArrayList<>(), type);
        mVpViewpager.setAdapter(mViewPagerAdapter);
    }

    /**
     * Dereferences the adapters created in initData, so it must run after initData. ll_has is
     * shown for a null or empty list, yet the list is still handed to both adapters so they clear
     * their old tabs.
     */
    public void updateUI(List<ProManage> data) {
        if (data != null && data.size() > 0) {
            ll_has.setVisibility(View.GONE);
        } else {
            ll_has.setVisibility(View.VISIBLE);
        }
        mTabIndicatorAdapter.refreshData(data);
        mViewPagerAdapter.refresh(data);
    }

    @Event({R.id.txt_left, R.id.txt_right, R.id.ll_add})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                Intent intent = new Intent(mContext, AnimAddProTabActivity.class);
                // The list is sent as Serializable, so its elements have to be serializable for
                // the intent to be delivered.
                intent.putExtra("tabsList", (Serializable) data);
                intent.putExtra("sellerid", seller_id);
                intent.putExtra("type", type);
                startActivity(intent);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                break;
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                UIHelper.startActivity(mContext, LogisticsManageActivity.class, "jump");
                break;
        }
    }

    @Override
    public boolean onNotification(Notification notification) {
        if (notification.key.equals(NotificationKey.PROJECTTYPE)) {
            // The incoming list is copied into the existing data object with clear and addAll, so
            // the object handed to the add screen stays the same instance.
            if (data != null) {
                List<ProManage> list = (List<ProManage>) notification.object;
                data.clear();
                data.addAll(list);
                updateUI(data);
            }
        } else if (notification.key.equals(NotificationKey.PROJECTEDIT)) {
            // An edit elsewhere re-requests the list for the current mode, using the same tag
            // choice as initView.
            if ("0".equals(type)) {//服务
                sendReq("Seller.goodsManage");
            } else {//项目
                sendReq("Seller.projectManage");
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered for both keys in initContentView, so no notification
        // reaches a destroyed activity.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
