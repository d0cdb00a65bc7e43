/*
 * Lets the user pick a city from a server-supplied list and hands the chosen city's id and name
 * back to the calling screen with result code 10002. initView sets up the pinyin parser and
 * comparator and starts a one-shot AMap location, whose listener writes the current city into two
 * text views. initData posts the "getCity" request, and the response reaches the UI thread through
 * a handler message. handleMessage then calls bindValue, which turns each city into a SortModel
 * with a section letter, sorts them and installs the adapter. A placeholder is shown instead when
 * the list comes back empty.
 */
package com.draletro.cn.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.found.AddFriendsActivity;
import com.draletro.cn.adapter.found.OpenCityAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.FriendBean;
import com.draletro.cn.bean.FriendStatus;
import com.draletro.cn.bean.OpenCity;
import com.draletro.cn.bean.SortModel;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.util.CharacterParser;
import com.draletro.cn.util.PinyinComparator;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.SideBar;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class OpenCityActivity extends BaseActivity  implements View.OnClickListener {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.tv_nown_city)
    TextView tv_nown_city;
    @ViewInject(R.id.sidrbar)
    SideBar sideBar;
    @ViewInject(R.id.dialog)
    TextView txtDialog;
    @ViewInject(R.id.tv_location_city)
    TextView tv_location_city;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.list_view)
    ListView listView;
    private OpenCityAdapter adapter;
    private ReceivedData.FriendsInfoData friendsInfoData;
    private ReceivedData.FriendData friendData;
    private List<FriendStatus> fs_list;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    /**
     * The sorted list given to the adapter; item clicks index into it, so its order must match
     * what the adapter shows.
     */
    private List<SortModel> SourceDateList;
    private List<FriendBean>list;
    private String SearchNum;
    private String fid;
    private int page=1;
    private boolean isexist=false;
    private SortModel sm;
    /**
     * Written on the HTTP success callback and read in handleMessage; stays null until a response
     * has been parsed.
     */
    ReceivedData.OpenCityData openCityData=null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_city);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.opencity));
        txtRight.setVisibility(View.INVISIBLE);
        list=new ArrayList<>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // Location starts here, before initData sends the city request, so both run at the same
        // time and the located city can fill in independently of the list.
        startLocaion();
    }

    @Override
    public void initData() {
       sendReq("getCity");
    }

    @Override
    public void sendReq(String httpTaskKey) {
        // Request parameters for the city list come from UrlUtils.getCity(); httpTaskKey is passed
        // through only as the task key.
        Map map = UrlUtils.getCity();
        myHttpUtils.initHeader(httpTaskKey, false);
        // The callback does no UI work itself. It stores the parsed response in openCityData and
        // posts message 123456789, and handleMessage binds the list. On error it shows a toast; the
        // list and placeholder stay as they were.
        myHttpUtils.xutilsPost(httpTaskKey, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result city==", result);
                Gson gson=new Gson();
                openCityData=gson.fromJson(result, ReceivedData.OpenCityData.class);
                Message msg=new Message();
                msg.what=123456789;
                mHandler.sendMessage(msg);

            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * 初始化定位
     */
    public void startLocaion() {
        // The client is built with the activity as context and is released in onDestroy, which
        // stops it and drops the reference.
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
    /**
     * Because setOnceLocation(true) is used, this normally fires once; a null location is ignored,
     * and a non-zero error code only logs, so both text views keep whatever they showed before.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    tv_location_city.setText(amapLocation.getCity());
                    tv_nown_city.setText("当前定位："+amapLocation.getCity());

                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"

                            + amapLocation.getErrorCode() + ", errInfo:"

                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 123456789:
                // bindValue receives the list inside the parsed response and handles a null or
                // empty list itself by showing the placeholder.
                bindValue(openCityData.data);
                break;
        }
        return super.handleMessage(msg);
    }

    private void bindValue(List<OpenCity> data) {
        // On a null or empty list, only the placeholder is made visible; any adapter and
        // SourceDateList from an earlier load stay in place.
        if (data!=null && data.size()>0){
            llHas.setVisibility(View.GONE);
            SourceDateList = filledData(data);
            // Sorting runs after filledData so that every model already has its section letter for
            // the comparator.
            Collections.sort(SourceDateList, pinyinComparator);
            adapter=new OpenCityAdapter(mContext,SourceDateList);
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OpenCityAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position refers to SourceDateList, the same list passed to the adapter,
                    // so the clicked row maps straight to its model.
                    sm= SourceDateList.get(position);
                    Intent intent=new Intent();
                    intent.putExtra("city_id",sm.getId());
                    intent.putExtra("city",sm.getName());
                    // The caller reads extras "city_id" and "city" under result code 10002;
                    // finish() closes the picker right after.
                    OpenCityActivity.this.setResult(10002, intent);
                    finish();
                }

                @Override
                public void onRightItemClick(View v, int position, String targetView) {

                }
            });
        }else{
            llHas.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Builds one SortModel per city with its id, name and a one-letter section key. Names starting
     * with 重, 毫 or 漯 get fixed letters C, H and L. Every other name takes the first character of
     * its getSelling spelling, upper-cased, so it needs at least one character of spelling. For
     * example, a spelling starting with "b" gives "B", and one starting with a digit ends up under
     * "#".
     */
    private List<SortModel> filledData(List<OpenCity> data) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < data.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setId(data.get(i).id);
            sortModel.setName(data.get(i).name);
            String pinyin = characterParser.getSelling(data.get(i).name);
            String sortString;
            // These three first characters get a fixed letter whatever getSelling returns for
            // them.
            if (data.get(i).name.startsWith("重")){
                sortString = "C";
            }else if (data.get(i).name.startsWith("毫")){
                sortString = "H";
            }else if (data.get(i).name.startsWith("漯")) {
                sortString = "L";
            }
            else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * xUtils binds this method to clicks on the three ids; txt_right and txt_empty_btn both open
     * AddFriendsActivity.
     */
    @Event({R.id.txt_left, R.id.txt_right, R.id.txt_empty_btn})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.txt_left://后退
                finish();
                break;
            case R.id.txt_right://放大镜
            case R.id.txt_empty_btn://搜索好友
                startActivity(new Intent(mContext, AddFriendsActivity.class));
                break;
        }
    }


    /**
     * Present to satisfy View.OnClickListener; the clicks this screen reacts to go through event()
     * instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Location is stopped before the client is destroyed, and the field is nulled so a later
        // call skips this block.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 8192 from a started activity empties both lists and requests the city
        // list again. SourceDateList is the list the current adapter holds, so the rows vanish
        // until the reload binds new data.
        if (resultCode == 8192) {
            list.clear();
            SourceDateList.clear();
            initData();
        }
    }
}
