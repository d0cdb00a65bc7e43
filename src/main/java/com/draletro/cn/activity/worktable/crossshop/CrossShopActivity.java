/*
 * Lists the seller's cross-shop stores and opens a detail screen for a tapped store. initData and
 * each pull-down call sendReq with "Unite.storeList", which posts the seller id. On a "success"
 * status the response is stored in csStoreData and message 123456789 goes to mHandler.
 * handleMessage answers that code by passing csStoreData.data to SetAdapter. SetAdapter refills
 * the shared list, shows the empty panel when nothing came back, creates the adapter once and
 * afterwards only notifies it. View fields are filled by ButterKnife through
 * CrossShopActivity$$ViewBinder.
 */
package com.draletro.cn.activity.worktable.crossshop;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CsStore;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 跨店消费
 */
public class CrossShopActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.fl_show)
    FrameLayout fl_show;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<CsStore> adapter;
    private List<CsStore> list=new ArrayList<>();
    /**
     * Shared between the network callback, which stores the latest response, and handleMessage,
     * which reads its data list.
     */
    private ReceivedData.CsStoreData csStoreData=null;
    /**
     * Starts at 1, and SetAdapter increments it only when it is already above 1. Every response
     * handled here is therefore treated as a first page and replaces the list.
     */
    int page=1;
    int limit=10;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msu_public_rv);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.cardcs));
        // Refresh and list setup happen in initView, so refreshLayout is ready before the request
        // sent from initData completes.
        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {
        sendReq("Unite.storeList");
    }

    private void initRecycleView(){
        mLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void initRefreah(){
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sendReq("Unite.storeList");
            }
        });
    }
    @Override
    public void sendReq(final String tag) {
        Map<String, String> map1 = null;
        if (tag.equals("Unite.storeList")) {
            map1 = UrlUtils.getBySellerid(UserData.getInstance().getSellerid());//商家id
        }
        // Unlike the coupon screen, the header is initialised for every tag, not only for the list
        // request.
        myHttpUtils.initHeader(tag,false);
        myHttpUtils.xutilsPost(tag, map1, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                // Both refresh and load-more indicators are stopped on success as well as on
                // error, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                csStoreData = gson.fromJson(result, ReceivedData.CsStoreData.class);
                // Only the literal status "success" counts. Any other status shows the response's
                // error text and leaves the list as it was.
                if(csStoreData.status.equals("success")){
                    //获取成功，执行任务
                    Message message=new Message();
                    // This code must match the case in handleMessage, or the data is never shown.
                    message.what=123456789;//商家数据
                    mHandler.sendMessage(message);
                }else {
                    ToastUtil.show(mContext,csStoreData.error);
                }
            }
            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext,errorMsg);
            }
        },true);
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 123456789:
                SetAdapter(csStoreData.data);
                break;
        }
        return true;
    }
    private void SetAdapter(List<CsStore> tList){
        // Example: on page 1 an empty or null list shows the empty panel, while three stores hide
        // it.
        if(page == 1 && (tList==null || tList.size()==0)){
            llHas.setVisibility(View.VISIBLE);
        }else {
            llHas.setVisibility(View.GONE);
        }
        if(page==1){
            list.clear();
        }
        if(tList!=null){
            list.addAll(tList);
        }
        // The adapter is created once over the shared list. Later responses change that list in
        // place and only send a notify call.
        if(adapter==null){
            adapter = new BaseRecyclerAdapter<CsStore>(mContext,list,R.layout.msu_cs_seller_item){
                @Override
                public void convert(BaseRecyclerHolder holder, CsStore item, int position, boolean isScrolling) {
                    holder.setImage(R.id.iv_seller_logo, item.logo, true);
                    holder.setText(R.id.tv_name, item.seller_name);

                    // Rows are recycled, so the else branch must hide the tag again when a reused
                    // row shows a store whose type is not "1".
                    if(item.store_type.equals("1")){
                        holder.setVisible(R.id.tv_store_type,View.VISIBLE);
                    }else {
                        holder.setVisible(R.id.tv_store_type,View.GONE);
                    }
                }
            };
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // The store is taken from the adapter's list at the tapped position and passed
                    // whole to CrossShopDetailActivity.
                    CsStore bean = adapter.getList().get(position);
                        UIHelper.startActivity(mContext,CrossShopDetailActivity.class,bean);
                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            if(page>1){
                page++;
                // Example: if five new stores make the list ten long, the insert is announced at
                // index 5 with count 5.
                adapter.notifyItemRangeInserted(list.size()-tList.size(), tList.size());
            }else{
                adapter.notifyDataSetChanged();
            }
        }
        // The indicators are stopped here too, so they end after the list is rebuilt even when
        // this is reached through the handler.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Bound to txt_left by ButterKnife; the only case closes the screen.
     */
    @Override
    @OnClick({R.id.txt_left})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_left:
                finish();
                break;
        }
    }
}
