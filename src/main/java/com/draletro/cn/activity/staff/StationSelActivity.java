/*
 * Lets the user pick one station of the current seller and hands it back to the caller. initView
 * builds the adapter and then requests the station list with the seller id from UserData. The
 * reply replaces itemList, and bindUI shows it without its first entry. Tapping a row marks it as
 * the only selected one and enables the confirm button, whose click returns the last tapped
 * station under "selList" with result code 10002.
 */
package com.draletro.cn.activity.staff;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.staff.StationSelAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.bean.SellerList;
import com.draletro.cn.bean.StationList;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * -    职位选择
 **/

public class StationSelActivity extends BaseActivity {
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.txt_left)
    TextView  txtLeft;
    @ViewInject(R.id.txt_title)
    TextView  txtTitle;
    @ViewInject(R.id.txt_right)
    TextView   txtRight;
    @ViewInject(R.id.tv_choose_seller)
    TextView         shopTv;
    @ViewInject(R.id.ao_choose_shop_lt)
    LinearLayout     chooseShopLt;
    @ViewInject(R.id.tv_create_sta)
    TextView          tv_create_sta;
    @ViewInject(R.id.ll_show)
    LinearLayout      ll_show;
    @ViewInject(R.id.ll_has)
    LinearLayout    llHas;
    @ViewInject(R.id.tv_seled)
    TextView           tv_seled;
    private LinearLayoutManager mLayoutManager;
    private StationSelAdapter  adapter;

    private List<StationList>             itemList;
    private int               page     = 1;
    private String            shop_id  = "0";
    private String            seller_id  ="11";
    private String            station_id  ="1";
    private String            station_name  ="渼树";
    private String  commodity_type ="";
    private  String other_type="";
    private boolean           isShowProgress = true;
    private ArrayList<Seller> list;
    private SellerList                sellerList;
    /**
     * The last tapped row; it stays null until a tap, and the confirm button returns it.
     */
    private StationList station;
    private ReceivedData.SellerListData sellerListData;
    private ReceivedData.StationListData stationListData;
    private ReceivedData.publicData             publicData;
    private UserData instance;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sel_station);
    }
    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.manage_staff_sel));
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setText("\ue61e");
        txtRight.setTextSize(17);
        instance=UserData.getInstance();
        initRecycleView();
        // The request is sent after initRecycleView so the adapter exists when bindUI handles the
        // reply.
        sendReq("getStaffList");
    }
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.background)));
         adapter = new StationSelAdapter(mContext);
        itemList = new ArrayList<>();
        adapter.addList(itemList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new StationSelAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                // getChildAdapterPosition returns a negative value for a view that is no longer
                // bound; the list lookups below need a real index.
                if (position < 0) {
                    return;
                }
                station = adapter.getList().get(position);
                // Every flag is cleared and then one is set, which keeps a single selection. The
                // flags live on itemList, which after a reply is the same list object bindUI
                // passed to the adapter with its first element removed.
                for (StationList station : itemList) {
                    station.setIsselect(false);
                }
                itemList.get(position).setIsselect(true);
                adapter.notifyDataSetChanged();
                // Confirming only makes sense once a row has been picked, so the button is enabled
                // on the first tap.
                tv_seled.setEnabled(true);
            }
        });
    }
    @Override
    public void initData() {
        // page is only set here and in onActivityResult, so bindUI always clears before adding.
        page=1;
    }
    @Override
    public void sendReq(final String tag){
        // getStaffList is the only tag that builds parameters.
        Map<String, String> map = null;if (tag.equals("getStaffList")){
            map = UrlUtils.getStaffList(instance.getSellerid(),"-1");
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result==", result);
                Gson gson = new Gson();
                if (tag.equals("getStaffList")){
                    stationListData=gson.fromJson(result,ReceivedData.StationListData.class);
                    if(StatusUtils.Success(stationListData.status)){
                        // Replacing itemList with the reply list makes later tap positions and
                        // selection flags refer to the rows shown.
                        itemList = stationListData.data;
                        bindUI(itemList);
                    }else {
                        ToastUtil.show(mContext, stationListData.error);
                    }
                }
            }
            @Override
            public void onError(String method, String error) {
                Log.i("==errorMsg==", error);
                ToastUtil.show(mContext, error);
            }
        },false);
    }
    private void bindUI(List<StationList> mData) {
        // Example: a reply of stations A, B, C shows B and C. The removal changes the reply list
        // itself, which is also itemList. An empty or null reply leaves the current rows
        // untouched.
        if(mData != null&&mData.size()!=0){
            mData.remove(0);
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

    @Event(value = {R.id.txt_left,R.id.tv_seled},
            type = View.OnClickListener.class)
    private void event(View view) {
        switch (view.getId()){
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_seled:
                Intent intent =new Intent();
                intent.putExtra("selList", station);
                // The tapped station is sent back under "selList" with result code 10002, then
                // finish returns to the caller.
                setResult(10002,intent);
                finish();
                break;
        }
    }
    @Override
    public void onClick(View v) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( resultCode ==RESULT_OK && data != null){
            // Only a RESULT_OK reply carrying data for request 4096 reloads the list, after
            // resetting page to 1.
            if (requestCode == 4096) {
                 page=1;
                sendReq("getStaffList");
            }
        }
     }
}
