/*
 * Shows one seller's clock-in and clock-out timeline and sends new or corrected punches. initData
 * seeds punchBeans with a placeholder row, starts a once-a-second clock and requests the existing
 * punch list, whose records are inserted before that placeholder. A tap on the punch button, or on
 * a row's update control, takes a single location fix, and the location listener then sends the
 * punch request. The success handler inserts the returned record, flips status and rebuilds the
 * list. The fields status, id, isupdate, lng and lat are shared between the click handlers, the
 * location listener and the request code, and must be set before startLocaion runs.
 */
package com.draletro.cn.fragment.punch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.PunchBean;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 打卡
 */
@ContentView(R.layout.fragment_punchtheclock)
public class PunchFrament extends BFragment implements View.OnClickListener {


    /**
     * Read once when the fragment is created, so a seller id changed in UserData later is not seen
     * by this instance.
     */
    private String seller_id = UserData.getInstance().getSellerid();
    /**
     * Sent as the punch kind. It is flipped after each successful punch and reloaded from the
     * placeholder's type before each new punch and after the list loads.
     */
    private String status = "0";//0是上班,1是下班
    private String TAG = "PunchFrament";
    private UserData instance;

    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    /*
        背景顶部显示
     */
    @ViewInject(R.id.iv_head_my)
    CircleImgView iv_head_my;    //头像
    @ViewInject(R.id.tv_name)
    TextView tv_name;           //用户名
    @ViewInject(R.id.tv_seller)
    TextView tv_seller;           //分店名字
    @ViewInject(R.id.tv_time)
    TextView tv_time;             //当前时间
    @ViewInject(R.id.tv_timeymd)
    TextView tv_timeymd;           //YYYY MM DD
    @ViewInject(R.id.tv_work_punch)
    TextView tv_work_punch;             //上下班打卡

    private LinearLayoutManager mLayoutManager;

    private BaseRecyclerAdapter<PunchBean> adapter;
    List<PunchBean> punchBeans = new ArrayList<>();
    /**
     * A new client is built on every startLocaion call, and the old one is destroyed first.
     */
    private AMapLocationClient mLocationClient;      //定位 Task location client
    private AMapLocationClientOption mLocationOption;//定位 Task location client options
    /**
     * lng and lat are filled by the location listener just before it calls sendReq("punchIn"), so
     * every punch carries the latest fix.
     */
    private String lng;                          //定位 经度
    private String lat;                          //定位 纬度
    /**
     * Empty for a new punch; holds the tapped row's id when an existing record is being
     * re-punched.
     */
    private String id = "";
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;

    /**
     * Set by a row's update control and cleared by the main punch button; when set, a successful
     * punch marks the superseded row.
     */
    private boolean isupdate = false;//点击更新

    /**
     * Keeps the last punch response, which the success branch reads several times.
     */
    ReceivedData.PunchData punchData;
    @ViewInject(R.id.nsv)
    NestedScrollView nsv;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Order matters here: the placeholder must exist before the list response arrives, because
     * records are inserted at size()-1, just ahead of it.
     */
    @Override
    protected void initData() {
        instance = UserData.getInstance();
        // Rows with an empty time are drawn as the bare punch prompt, so this entry acts as the
        // trailing "next punch" row.
        PunchBean punchBean = new PunchBean("", "0", "0", "");
        punchBeans.add(punchBean);
        initRecycleView();
        // Starts the clock loop in run, which reposts itself every second until onDestroy.
        mHandler.post(run);  //发送消息到消息队列
        initValue(instance);
        sendReq("punchInCalendar");
    }

    /**
     * 显示数据
     */
    private void initValue(UserData instance) {
        UIUtils.loadImgHead(mContext, instance.getHead_ico(), iv_head_my, true);
        tv_name.setText(instance.getNickname());
        tv_seller.setText(instance.getSellername());
    }

    // 发出网络请求
    @Override
    protected void sendReq(final String tag) {
        Map<String, String> map = null;
        if(tag.equals("punchIn")){//上下班打卡
            // An empty id records a new punch, and a set id targets the record being updated;
            // status gives the kind (0 for clock-in, 1 for clock-out).
            map = UrlUtils.punchIn(seller_id, id, lng, lat, status + "");
            myHttpUtils.initHeader(tag);
        }else if(tag.equals("punchInCalendar")){//获取打卡列表
            // Current time in whole seconds, for example 1700000000123 ms becomes 1700000000.
            long time = System.currentTimeMillis() / 1000;
            map = UrlUtils.punchInCalendar(seller_id, time + "", "0");
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                Gson gson = new Gson();
                if (tag.equals("punchIn")) {
                    punchData = gson.fromJson(result, ReceivedData.PunchData.class);
                    // On success status toggles, so the next plain punch defaults to the opposite
                    // kind.
                    if (StatusUtils.Success(punchData.status)) {
                        if (status.equals("0")) {
                            status = "1";
                        } else {
                            status = "0";
                        }
                        PunchBean info = punchData.data.getInfo();
                        // From index 11 of a "yyyy-MM-dd HH:mm:ss" value, this keeps only
                        // "HH:mm:ss" for the popup.
                        String time = info.getTime().substring(11);
                        PopUtils.ShowPunch(mContext, time, info.getType(), ll_show);
                        // The placeholder takes the opposite kind of the record just made: after a
                        // clock-in it prompts for clock-out.
                        if ("0".equals(punchData.data.getInfo().getType())) {
                            tv_work_punch.setText("下班打卡");
                            punchBeans.get(punchBeans.size() - 1).setType("1");
                        } else {
                            tv_work_punch.setText("上班打卡");
                            punchBeans.get(punchBeans.size() - 1).setType("0");
                        }
                        //执行这里算是更新成功
                        if (isupdate) {
                            // The update control appears only on the row at size()-2, the last
                            // real record, so that row is the one replaced; status "1" renders it
                            // grey with the "updated" suffix.
                            punchBeans.get(punchBeans.size() - 2).setStatus("1");
                        }
                        // 在末尾的打卡占位项之前插入新记录
                        punchBeans.add(punchBeans.size() - 1, info);
                        // The adapter is rebuilt from scratch instead of notified, so every row is
                        // rebound.
                        initRecycleView();
                        // Posting delays the scroll until the rebuilt list has been laid out, so
                        // the view ends on the newest row.
                        nsv.post(new Runnable() {
                            @Override
                            public void run() {
                                nsv.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    } else {
                        ToastUtil.show(mContext, punchData.error);
                    }
                } else if (tag.equals("punchInCalendar")) {
                    ReceivedData.PunchListData punchListData = gson.fromJson(result, ReceivedData.PunchListData.class);
                    if(StatusUtils.Success(punchListData.status)){
                        // Only the first group in the response list is read.
                        List<PunchBean> dataList = punchListData.data.list.get(0).data;
                        if (dataList != null && dataList.size() > 0) {
                            // Records go in before the placeholder. Starting from [placeholder]
                            // and adding 3 records gives records at 0–2 and the placeholder at 3.
                            punchBeans.addAll(punchBeans.size() - 1, dataList);
                            // The kind of the last loaded record decides which punch the
                            // placeholder and the button offer next.
                            if("0".equals(dataList.get(dataList.size()-1).getType())){
                                tv_work_punch.setText("下班打卡");
                                punchBeans.get(punchBeans.size() - 1).setType("1");
                            } else {
                                tv_work_punch.setText("上班打卡");
                                punchBeans.get(punchBeans.size() - 1).setType("0");
                            }
                            // The next punch sends the kind the placeholder now shows.
                            status = punchBeans.get(punchBeans.size() - 1).getType();
                            initRecycleView();
                        }
                    } else {
                        ToastUtil.show(mContext, punchListData.error);
                    }
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // With nested scrolling off, the outer NestedScrollView does the scrolling and fullScroll
        // can reach the bottom.
        recycler_view.setNestedScrollingEnabled(false);// 禁止滑动
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(mLayoutManager);
        // Binds each PunchBean to item_punchpro; the adapter reads the shared punchBeans list, so
        // changes to it show on the next rebuild.
        adapter = new BaseRecyclerAdapter<PunchBean>(mContext, punchBeans, R.layout.item_punchpro) {
            @Override
            public void convert(BaseRecyclerHolder holder, final PunchBean bean, final int position, boolean isScrolling) {
                TextView tv_punchtime = (TextView) holder.getView(R.id.tv_punchtime);
                TextView tv_bedata = (TextView) holder.getView(R.id.tv_bedata);
                TextView tv_location = (TextView) holder.getView(R.id.tv_location);
                TextView tv_update = (TextView) holder.getView(R.id.tv_update);
                View v_t = holder.getView(R.id.v_t);
                View v_b = holder.getView(R.id.v_b);
                String time = "";
                // Empty times belong to the placeholder, which shows no clock time.
                if(!TextUtils.isEmpty(bean.getTime())){
                    time = bean.getTime().substring(11);
                }

                // v_t is hidden on the first row and v_b on the last, so the timeline has no loose
                // ends.
                if (position == 0) {
                    v_t.setVisibility(View.INVISIBLE);
                }
                if (position == punchBeans.size()-1) {
                    v_b.setVisibility(View.INVISIBLE);
                }
                // With at least one real record, only the row just above the placeholder shows the
                // update control.
                if (punchBeans.size() >= 2) {//有数据进度更新
                    if (position == punchBeans.size() - 2) {
                        tv_update.setVisibility(View.VISIBLE);
                    } else {
                        tv_update.setVisibility(View.GONE);
                    }
                }
                // Type "0" rows use the clock-in labels and other types use the clock-out labels;
                // an empty time shows only the prompt and hides the location.
                if ("0".equals(bean.getType())) {
                    if(TextUtils.isEmpty(bean.getTime())){
                        tv_punchtime.setText("上班打卡");
                        tv_location.setVisibility(View.GONE);
                    } else {
                        // A status of "1" means a later punch replaced this record, so its text is
                        // greyed and suffixed.
                        if(TextUtils.isEmpty(bean.getStatus())){
                            tv_punchtime.setText("上班打卡时间 "+time);
                        } else if(bean.getStatus().equals("1")){
                            tv_punchtime.setTextColor(getResources().getColor(R.color.text_99));
                            tv_punchtime.setText("上班打卡时间 "+time + "此记录已被更新");
                        }else{
                            tv_punchtime.setText("上班打卡时间 "+time);
                        }
                        tv_location.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(TextUtils.isEmpty(bean.getTime())){
                        tv_punchtime.setText("下班打卡");
                        tv_location.setVisibility(View.GONE);
                    } else{
                        if(TextUtils.isEmpty(bean.getStatus())){
                            tv_punchtime.setText("下班打卡时间 "+time);
                        } else if(bean.getStatus().equals("1")){
                            tv_punchtime.setTextColor(getResources().getColor(R.color.text_99));
                            tv_punchtime.setText("下班打卡时间 "+time + "此记录已被更新");
                        }else{
                            tv_punchtime.setText("下班打卡时间 "+time);
                        }
                        tv_location.setVisibility(View.VISIBLE);

                    }
                }

                // Re-punching a row sends that row's own kind and id, so the server updates that
                // record instead of adding a new one.
                tv_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isupdate = true;
                        status = bean.getType();
                        id = bean.getId();
                        startLocaion();
                    }
                });
                // The placeholder has no address, and its location view is hidden anyway.
                tv_location.setText(bean.getAddress());
            }
        };
        recycler_view.setAdapter(adapter);
    }

    /**
     * 开始定位
     */
    public void startLocaion() {
        //初始化client
        if (mLocationClient != null) {
            // The previous client is released before it is replaced, so only one location request
            // is active.
            mLocationClient.onDestroy();
        }
        // Each call makes a new single-fix client, and each fix triggers exactly one punch request
        // from the listener.
        mLocationClient = new AMapLocationClient(getActivity());
        // 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置只定位一次
        mLocationOption.setOnceLocation(true);
        // 不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A failed or null fix only logs, so no punch is sent and the user must tap again.
            if (null != location) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    lng = location.getLongitude() + "";
                    lat = location.getLatitude() + "";
                    // The request goes out before the logging, with lng and lat already set from
                    // this fix.
                    sendReq("punchIn");
                    //定位成功回调信息，设置相关消息
                    Log.i(TAG, "当前定位结果来源-----" + location.getLocationType());
                    Log.i(TAG, "纬度 ----------------" + location.getLatitude());
                    Log.i(TAG, "经度-----------------" + location.getLongitude());
                    Log.i(TAG, "精度信息-------------" + location.getAccuracy());
                    Log.i(TAG, "地址-----------------" + location.getAddress());
                    Log.i(TAG, "国家信息-------------" + location.getCountry());
                    Log.i(TAG, "省信息---------------" + location.getProvince());
                    Log.i(TAG, "城市信息-------------" + location.getCity());
                    Log.i(TAG, "城区信息-------------" + location.getDistrict());
                    Log.i(TAG, "街道信息-------------" + location.getStreet());
                    Log.i(TAG, "街道门牌号信息-------" + location.getStreetNum());
                    Log.i(TAG, "城市编码-------------" + location.getCityCode());
                    Log.i(TAG, "地区编码-------------" + location.getAdCode());
                    Log.i(TAG, "当前定位点的信息-----" + location.getAoiName());
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            }
        }
    };


    @Event(R.id.fl_punch)
    private void event(View v) {
        switch (v.getId()) {
            case R.id.fl_punch://上班下班打卡
                // Clears any pending update so this punch is sent as a new record.
                isupdate = false;
                id = "";
                // The placeholder's type holds the next expected kind, which was set when the list
                // loaded or after the last successful punch.
                status = punchBeans.get(punchBeans.size() - 1).getType();
                startLocaion();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /*
    设置时间 * * * *
     */
    private Handler mHandler = new Handler() {
        // Only runnables are posted to this handler; it receives no messages.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Refreshes both clock labels and reschedules itself every 1000 ms; the loop ends only when
     * onDestroy removes it.
     */
    private Runnable run = new Runnable() {

        public void run() {


            // New formatters on each tick use the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");

            Date curDate = new Date(System.currentTimeMillis());
            String str = sdf.format(curDate);
            String str3 = sdf3.format(curDate);

            tv_time.setText(str);
            tv_timeymd.setText(str3);

            //每一秒运行
            mHandler.postDelayed(run, 1000);//每隔1s执行
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the clock loop so it no longer updates the fragment's views after destruction.
        mHandler.removeCallbacks(run);// 关闭runnable
        if (mLocationClient != null) {
            // Releases the location client, so a fix can no longer trigger a punch after the
            // fragment is gone.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
