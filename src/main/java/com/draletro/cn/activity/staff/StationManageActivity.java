/*
 * Shows the current seller's stations and, depending on the "data" extra, either manages them or
 * lets the user pick one to pass on. In management mode a swipe adapter offers add, rename and
 * delete. Each of these goes through sendReq and is followed by a fresh getStaffList request. In
 * "select" or "selectone" mode a plain adapter opens StaffListActivity with the chosen station and
 * the staff list that was handed in. sendReq handles every network call: it builds the parameters
 * from the shared fields seller_id, station_id and station_name, and its callback routes each
 * reply by tag to bindUI or to a follow-up request.
 */
package com.draletro.cn.activity.staff;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.staff.StationManageAdapter;
import com.draletro.cn.adapter.staff.StationManageSelAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.bean.SellerList;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.bean.StationList;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * -    员工管理
 **/

public class StationManageActivity extends BaseActivity {
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.txt_left)
    TextView  txtLeft;
    @ViewInject(R.id.txt_title)
    TextView  txtTitle;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.txt_right)
    TextView   txtRight;
    @ViewInject(R.id.tv_choose_seller)
    TextView         shopTv;
    @ViewInject(R.id.ao_choose_shop_lt)
    LinearLayout     chooseShopLt;
    @ViewInject(R.id.et_search)
    TextView                  et_search;
    @ViewInject(R.id.rl_set)
    RelativeLayout          rl_set;
    @ViewInject(R.id.ll_show)
    LinearLayout      ll_show;
    @ViewInject(R.id.tv_create_sta)
    TextView          tv_create_sta;
    @ViewInject(R.id.ll_has)
    LinearLayout    llHas;
    private LinearLayoutManager mLayoutManager;
    private StationManageAdapter          adapter;
    private StationManageSelAdapter       selAdapter;
    /**
     * Starts as an empty list handed to whichever adapter initRecycleView creates; later rows come
     * in through bindUI.
     */
    private List<StationList>             itemList;
    /**
     * Only ever set to 1 in this class, so bindUI always clears the adapter before adding a reply.
     */
    private int               page     = 1;
    private String            shop_id  = "0";
    /**
     * Overwritten from UserData in initData and by the first seller of a getSellerList reply; the
     * addJob and getStaffList requests read it.
     */
    private String            seller_id  ="4";
    /**
     * Set from the swiped row in onRightItemClick and read by the editJob and removeJob requests.
     */
    private String            station_id  ="1";
    /**
     * Set from popup input just before an addJob or editJob request reads it.
     */
    private String            station_name  ="渼树";
    private String  commodity_type ="";
    private  String other_type="";
    private boolean           isShowProgress = true;
    private List<Seller> list           = new ArrayList<>();
    /**
     * The mode string from the "data" extra; "select" and "selectone" switch the screen to
     * picking, and any other value means management.
     */
    private  String select="";

    /**
     * Staff list received in selection mode and forwarded unchanged to StaffListActivity.
     */
    List<StaffInfo>mDatas=new ArrayList<>();
    private SellerList                sellerList;
    private ReceivedData.SellerListData sellerListData;
    private ReceivedData.StationListData stationListData;
    private ReceivedData.publicData             publicData;
    private UserData instance;
    /**
     * Set in initContentView so other screens can reach the running instance. It is cleared when
     * that instance is finished; one the system destroys stays set, for StaffListActivity to finish.
     */
    public static StationManageActivity mActivity;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.station_activity_manage);
        // Assigned on every creation, so the field refers to the most recently created instance.
        mActivity=this;
    }
    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.manage_staff));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setText("\ue61e");
        txtRight.setTextSize(17);
        // select is dereferenced here and again in initRecycleView and bindUI without a null
        // check, so the launching intent must carry the "data" string extra.
        select=getIntent().getStringExtra("data");
        // Both selection modes hide the add-staff, search and settings entries and keep the staff
        // list passed in "data1".
        if(select.equals("select")||select.equals("selectone")){
               txtRight.setVisibility(View.GONE);
               et_search.setVisibility(View.GONE);
               rl_set.setVisibility(View.GONE);
               mDatas= (List<StaffInfo>) getIntent().getSerializableExtra("data1");
        }else{
               et_search.setVisibility(View.VISIBLE);
               txtRight.setVisibility(View.VISIBLE);
               rl_set.setVisibility(View.VISIBLE);
        }
        // bindUI dereferences the adapter that initRecycleView creates, so this setup must run
        // before any getStaffList reply is handled.
        initRefresh();
        initRecycleView();
    }
    private  void  initRefresh(){
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // With auto load-more off, loading only starts on an explicit pull-up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down and pull-up issue the same request and neither changes page, so bindUI
                // treats each reply as a first page and replaces the whole list.
                sendReq("getStaffList");
            }
         });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                sendReq("getStaffList");
            }
        });
    }

    @Override
    public void initData() {
        page=1;
        instance=UserData.getInstance();
        // The logged-in seller id replaces the field's default before the first fetch.
        seller_id=instance.getSellerid();
        sendReq("getStaffList");
    }
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.background)));
        // Only one of adapter and selAdapter is created, matching the mode; bindUI makes the same
        // check to pick which one to fill.
        if(select.equals("select")||select.equals("selectone")){
            selAdapter=new StationManageSelAdapter(mContext);
            itemList =new ArrayList<>();
            selAdapter.addList(itemList);
            recyclerView.setAdapter(selAdapter);
            selAdapter.setOnItemClickListener(new StationManageSelAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    StationList station = selAdapter.getList().get(position);
                    Intent intent = new Intent(mContext, StaffListActivity.class);
                    // The extras carry a fixed "10001" marker, the clicked station, the mode
                    // string and the incoming staff list. The Serializable cast holds because
                    // mDatas is either the default ArrayList or the object read by
                    // getSerializableExtra.
                    intent.putExtra("data","10001");
                    intent.putExtra("data1",station);
                    intent.putExtra("data2",select);
                    intent.putExtra("data3",(Serializable) mDatas);
                    UIUtils.startActivity(mContext, intent);
                 }
            });
        }else{
            adapter = new StationManageAdapter(mContext);
            itemList = new ArrayList<>();
            adapter.addList(itemList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new StationManageAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    StationList station = adapter.getList().get(position);
                    // The request code is 10002; onActivityResult reloads the list when the result
                    // code that comes back is 10003.
                    UIHelper.startActivityForResult(StationManageActivity.this,StaffListActivity.class,"10001",
                            station,select,10002);
                }
                @Override
                public void onItemClickAdd() {
                    String tips2 = mContext.getResources().getString(R.string.input_station);
                    String tips1=mContext.getResources().getString(R.string.add_station);
                    // The popup reports its input through the callback. Empty input is rejected
                    // with a toast and nothing is sent.
                    PopUtils.ShowPoP(StationManageActivity.this, tips1,tips2,ll_show, new PopUtils.PopCallback() {
                        @Override
                        public void onClickInput(String string) {
                            Log.e("==input==",string);
                            if(TextUtils.isEmpty(string)){
                                ToastUtil.show(mContext,getResources().getString(R.string.stationnull));
                                return;
                            }
                            // sendReq reads station_name when it builds the addJob parameters, so
                            // the field must be set before the call.
                            station_name=string;
                            sendReq("addJob");
                        }
                    });
                }
                @Override
                public void onRightItemClick(View menuBridge, int adapterPosition, String mAction) {
                    StationList station = adapter.getList().get(adapterPosition);
                    // station_id is set before the switch, so both the edit and the delete request
                    // address the swiped row.
                    station_id=station.id+"";
                    switch (mAction) {
                        case "StationEdit":
                            String tips1=mContext.getResources().getString(R.string.edit_station);
                            // The row's current name is passed as the popup's second text
                            // argument, where the add flow passes its input hint.
                            PopUtils.ShowPoP(StationManageActivity.this, tips1,station.name,ll_show, new PopUtils.PopCallback() {
                                @Override
                                public void onClickInput(String string) {
                                    Log.e("==input==",string);
                                    if(TextUtils.isEmpty(string)){
                                        ToastUtil.show(mContext,getResources().getString(R.string.stationnull));
                                        return;
                                    }
                                    station_name=string;
                                    sendReq("editJob");
                                }
                            });
                         break;
                        case "StationDel":
                            // Delete is sent at once without a prompt; the list reloads only after
                            // the server reports success.
                            sendReq("removeJob");
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> map = null;
        if (tag.equals("addJob")){
            map = UrlUtils.addJob(seller_id+"",station_name);
            // The second argument to initHeader is true only for getSellerList.
            myHttpUtils.initHeader(tag,false);
        }else if(tag.equals("getSellerList")){
            map = UrlUtils.getSellerList(page+"");
            myHttpUtils.initHeader(tag,true);
        }else if(tag.equals("editJob")){
            map = UrlUtils.editJob(station_id,station_name);
            myHttpUtils.initHeader(tag,false);
        }else if(tag.equals("removeJob")){
            map = UrlUtils.remveJob(station_id);
            myHttpUtils.initHeader(tag,false);
        }else if (tag.equals("getStaffList")){
            map = UrlUtils.getStaffList(seller_id,"-1");
            myHttpUtils.initHeader(tag, false);
        }
        // A single callback serves every tag and branches on the captured tag value.
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result==", result);
                Gson gson = new Gson();
                if (tag.equals("getSellerList")) {
                    sellerListData = gson.fromJson(result, ReceivedData.SellerListData.class);
                    if (sellerListData.status.equals("success")) {
                        sellerList = sellerListData.data;
                        Log.i("==result shoplist==", sellerList.toString());
                        list = sellerList.getList();
                        // The first seller becomes current: its name is shown, its id replaces
                        // seller_id, page resets to 1 and the stations are fetched again for that
                        // seller. An empty seller list only shows a toast.
                        if (list != null && list.size() > 0) {
                            Seller seller = list.get(0);
                            shopTv.setText(seller.getTrue_name());
                            seller_id = seller.getId() + "";
                            page = 1;
                            sendReq("getStaffList");
                        } else {
                            ToastUtil.show(mContext, mContext.getResources().getString(R.string.nocansel));
                        }
                    } else {
                        ToastUtil.show(mContext, sellerListData.error);
                    }
                } else  if(tag.equals("addJob")|| tag.equals("editJob")||tag.equals("removeJob")){
                    publicData = gson.fromJson(result, ReceivedData.publicData.class);
                    // After any successful add, edit or delete, the server's message is shown and
                    // the whole list is reloaded instead of patching the adapter.
                    if (StatusUtils.Success(publicData.status)) {
                        ToastUtil.show(mContext,publicData.data);
                        sendReq("getStaffList");
                    } else {
                        ToastUtil.show(mContext, publicData.error);
                    }
                }else if (tag.equals("getStaffList")){
                    // The indicators are stopped before parsing, so they also stop when the status
                    // is not a success.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    stationListData=gson.fromJson(result,ReceivedData.StationListData.class);
                    if(StatusUtils.Success(stationListData.status)){
                        bindUI(stationListData.data);
                    }else {
                        ToastUtil.show(mContext, stationListData.error);
                    }
                }
            }
            @Override
            public void onError(String method, String error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==errorMsg==", error);
                ToastUtil.show(mContext, error);
            }
        },false);
    }
    private void bindUI(List<StationList> mData) {
        // Example: page 1 with an empty reply shows the empty-state layout and clears the rows.
        // Page 1 with three stations hides that layout, clears, then adds the three. On any other
        // page rows would be appended without clearing.
        if(page==1&&(mData == null||mData.size()==0)){
            llHas.setVisibility(View.VISIBLE);
        }else {
            llHas.setVisibility(View.GONE);
        }
        if(select.equals("select")||select.equals("selectone")){
            if (page == 1) {
                selAdapter.clear();
            }
            selAdapter.addList(mData);
        }else{
            if (page == 1) {
                adapter.clear();
            }
            adapter.addList(mData);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Event(value = {R.id.txt_left,R.id.ao_choose_shop_lt,R.id.txt_right,R.id.tv_create_sta,R.id.et_search,R.id.rl_set},
            type = View.OnClickListener.class)
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_create_sta:
                String tips2 = mContext.getResources().getString(R.string.input_station);
                // Same add flow as onItemClickAdd, reached from the create button in the layout.
                PopUtils.ShowPoP(this, mContext.getResources().getString(R.string.add_station),tips2,ll_show, new PopUtils.PopCallback() {
                    @Override
                    public void onClickInput(String string) {
                        Log.e("==input==",string);
                        if(TextUtils.isEmpty(string)){
                            ToastUtil.show(mContext,getResources().getString(R.string.stationnull));
                            return;
                        }
                        station_name=string;
                        sendReq("addJob");
                    }
                });
                break;
            // The search field acts as a button here: it and the right title icon both open
            // StaffAddActivity.
            case R.id.et_search:
            case R.id.txt_right:
                UIHelper.startActivity(mContext,StaffAddActivity.class);
                break;
            case  R.id.rl_set:
                UIHelper.startActivity(mContext,SetStarListActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // The identity check keeps the destruction of an older instance from clearing a newer
        // instance's reference.
        if (mActivity == this && isFinishing()) {
            mActivity = null;
        }
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply with data for request 4096 only resets page and does not reload.
        // Result code 10003 reloads the stations regardless of request code or data.
        if( resultCode ==RESULT_OK && data != null){
            if (requestCode == 4096) {
                page=1;
            }
        }else if(resultCode==10003){
            sendReq("getStaffList");
        }
     }
}
