/*
 * Lets the user pick services offered by one seller, grouped into tabs, and hands the picked list
 * back to the calling screen. initData reads the seller id and the services already picked from
 * the intent, builds an empty tab indicator and pager, and then requests the seller's services;
 * the response fills both adapters through updateUI. Pages report selection changes as
 * notifications: SERVICETYPESEL appends services and SERVICETYPESELDEL drops one by id. Each
 * change keeps serviceItems free of repeated service ids and enables the confirm button only while
 * the list has entries. Confirm returns the list with result code 8194, and the listeners
 * registered in initContentView are removed in onDestroy.
 */
package com.draletro.cn.activity.worktable.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.indicator.ServiceTabIndicatorAdapter;
import com.draletro.cn.adapter.worktable.ServiceSelVPAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProGoodsDetail;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ServiceSelectActivity extends BaseActivity implements NotificationListener {
    /**
     * Default seller id; initData replaces it with the "seller_id" intent extra before any request
     * is sent.
     */
    public String seller_id = "11";
    /**
     * Services picked so far. The initial empty list is replaced by the intent's "data" extra, and
     * SERVICETYPESEL notifications append to it.
     */
    public List<ProGoodsDetail.Service> selslist = new ArrayList<ProGoodsDetail.Service>();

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
    @ViewInject(R.id.tv_seled)
    TextView tv_seled;
    ServiceSelVPAdapter mViewPagerAdapter;
    ServiceTabIndicatorAdapter mTabIndicatorAdapter;
    ReceivedData.SellerServiceData sellerServiceData;
    /**
     * Last service groups received from the server, the same list that updateUI passes to both
     * adapters.
     */
    List<SellerService> mdata;
    /**
     * The list returned on confirm. After a notification it refers to the same list object as
     * selslist, because both dedupe helpers return the list they were given.
     */
    List<ProGoodsDetail.Service> serviceItems = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.wt_service_sel_layout);
        // Both keys are registered here, before the pager exists, so no selection notification
        // from a page is missed.
        NotificationCenter.defaultCenter.addListener(NotificationKey.SERVICETYPESEL, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.SERVICETYPESELDEL, this);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.servicesel));
        txtRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        seller_id = getIntent().getStringExtra("seller_id");
        selslist = (List<ProGoodsDetail.Service>) getIntent().getSerializableExtra("data");
        // The adapters are created with empty data first, so updateUI only has to refresh them
        // when the response arrives.
        initIndicator();
        initViewPager();
        sendReq("getSellerService");
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> params = null;
        // Only the getSellerService tag builds parameters; any other tag posts with null params.
        if (tag.equals("getSellerService")) {
            params = UrlUtils.getSellerService(seller_id + "");
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Gson gson = new Gson();
                if (tag.equals("getSellerService")) {
                    Log.e("==result slist==", result);
                    sellerServiceData = gson.fromJson(result, ReceivedData.SellerServiceData.class);
                    mdata = sellerServiceData.data;
                    updateUI(sellerServiceData.data);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        // The tab adapter starts with null data and gets its tabs later from refreshData.
        // ViewPagerHelper.bind keeps the selected tab in step with page scrolling.
        mTabIndicatorAdapter = new ServiceTabIndicatorAdapter(null, this, mVpViewpager);
        commonNavigator.setAdapter(mTabIndicatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mVpViewpager);
    }

    private void initViewPager() {
        mViewPagerAdapter = new ServiceSelVPAdapter(getSupportFragmentManager(), new ArrayList<SellerService>());
        mVpViewpager.setAdapter(mViewPagerAdapter);
    }

    /**
     * Both adapters get the same list, so the number of tabs matches the number of pages.
     */
    public void updateUI(List<SellerService> sellerServiceList) {
        mViewPagerAdapter.refresh(sellerServiceList);
        mTabIndicatorAdapter.refreshData(sellerServiceList);
    }

    @Event(value = {R.id.txt_left, R.id.tv_seled})
    private void onEvent(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_seled:
                intent = new Intent();
                // The list is deduplicated again before it is returned. The caller reads it under
                // "ServiceList" with result code 8194.
                intent.putExtra("ServiceList", (Serializable) removeDuplicateOrder(serviceItems));
                setResult(8194, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the notification center from calling back into a finished
        // activity.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    /**
     * 去除重复元素
     */
    private static List<ProGoodsDetail.Service> removeDuplicateOrder(List<ProGoodsDetail.Service> list) {
        // Keeps the first entry for each service_id in its original order. The inner loop walks
        // backwards so a removal at j does not shift indices it has yet to visit. Example with ids
        // [5,3,5,3]: for i=0 it removes index 2, giving [5,3,3]; for i=1 it removes index 2,
        // giving [5,3]. The list passed in is changed and returned.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).service_id == list.get(i).service_id) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    //去除重复元素
    public static List<ProGoodsDetail.Service> removeDuplicate(List<ProGoodsDetail.Service> list) {
        // Duplicates are decided by Service's equals and hashCode, not by service_id. The order
        // afterwards follows HashSet iteration order. The same list object is cleared, refilled
        // and returned.
        HashSet<ProGoodsDetail.Service> h = new HashSet<ProGoodsDetail.Service>(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    @Override
    public boolean onNotification(Notification notification) {
        if (notification.key.equals(NotificationKey.SERVICETYPESEL)) {
            // The notification object is a list of services. It is appended to selslist and then
            // deduplicated by id.
            List<ProGoodsDetail.Service> sellist = (List<ProGoodsDetail.Service>) notification.object;
            selslist.addAll(sellist);
            serviceItems = removeDuplicateOrder(selslist);
            if (serviceItems != null && serviceItems.size() > 0) {
                tv_seled.setEnabled(true);
            } else {
                tv_seled.setEnabled(false);
            }
        } else if (notification.key.equals(NotificationKey.SERVICETYPESELDEL)) {
            // Deduplicates selslist in place first, so serviceItems refers to selslist before the
            // removal by id.
            serviceItems = removeDuplicate(selslist);
            ProGoodsDetail.Service pros = (ProGoodsDetail.Service) notification.object;
            if (serviceItems != null && serviceItems.size() > 0) {
                // Removes the entries whose service_id matches the deleted service carried in the
                // notification.
                for (int i = 0; i < serviceItems.size(); i++) {
                    if (serviceItems.get(i).service_id == pros.service_id) {
                        serviceItems.remove(i);
                    }
                }
            }
            if (serviceItems != null && serviceItems.size() > 0) {
                tv_seled.setEnabled(true);
            } else {
                tv_seled.setEnabled(false);
            }
        }
        Log.e("==sellist==", serviceItems.toString() + "");
        // Returns true for every key, whether or not it was handled.
        return true;
    }

    @Override
    public void onClick(View view) {

    }
}
