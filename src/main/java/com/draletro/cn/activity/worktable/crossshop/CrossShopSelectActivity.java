/*
 * Shows a list of stores with pull-to-refresh, lets the user tick stores one by one or all at
 * once, and passes the ticked ones on to the card selection screen. initView reads the CsDetails
 * passed in the intent extras under "data" and sets up the list. initData and each pull-down send
 * the Unite.storeList request; on success the JSON is parsed into csStoreData and a handler
 * message is posted so handleMessage fills the list. SetAdapter merges the result into list,
 * pre-ticks the stores already in the details' seller_list, and keeps the select-all flag in step.
 * onClick handles back, select-all and next.
 */
package com.draletro.cn.activity.worktable.crossshop;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.draletro.cn.bean.CsDetails;
import com.draletro.cn.bean.CsStore;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrossShopSelectActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txt_right;

    @BindView(R.id.tv_sel)
    TextView tv_sel;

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
    /**
     * Handed to the adapter when it is created; the select-all loop works on this list, while item
     * clicks and next read adapter.getList().
     */
    private List<CsStore> list= new ArrayList<>();

    /**
     * Keeps the last parsed response so handleMessage, which runs after onSuccess posts its
     * message, can read its data.
     */
    private ReceivedData.CsStoreData csStoreData=null;
    /**
     * Starts at 1 and is only incremented inside SetAdapter's page>1 branch, so it stays 1 and
     * every load clears and refills list.
     */
    int page=1;
    int limit=10;
    boolean select=false;
    /**
     * True when the list is non-empty and every store is ticked; it drives tv_sel's selected state
     * and is flipped by the select-all row.
     */
    boolean isallsel=true;
    /**
     * Collects the ticked stores when next is tapped; they are passed on to
     * CrossShopCardSelectActivity.
     */
    List<CsStore> listSel= new ArrayList<>();
    private CsDetails csDetails;
    private String seller_id;
    private String store_ids;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msu_cs_select);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.cardcs));
        txt_right.setText(getResources().getString(R.string.next));
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setTextSize(15);
        txt_right.setTextColor(getResources().getColor(R.color.text_99));

        // The extras must carry a CsDetails under "data"; without extras getExtras returns null
        // and this line throws.
        csDetails = (CsDetails) getIntent().getExtras().getSerializable("data");
        seller_id= csDetails.seller_id;
        initRefreah();
        initRecycleView();

    }

    @Override
    public void initData() {
        // First load of the list; later loads come from the pull-down listener.
        sendReq("Unite.storeList");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }
    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is enabled, which matches the single-page loading in SetAdapter.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                sendReq("Unite.storeList");
            }
        });

    }

    @Override
    public void sendReq(String method) {
        Map map=null;
        if(method.equals("Unite.storeList")){
            // Only Unite.storeList gets a parameter map, built from the seller id held by
            // UserData.
            map= UrlUtils.getBySellerid(UserData.getInstance().getSellerid());
        }

        myHttpUtils.initHeader(method,false);
        myHttpUtils.xutilsPost(method, map, new MyHttpUtils.MyHttpCallBack() {


            @Override
            public void onSuccess(String tag, String result) {
                // Both indicators are stopped before parsing, so they also end when the status is
                // not success.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==",result);

                Gson gson = new Gson();
                csStoreData= gson.fromJson(result,ReceivedData.CsStoreData.class);
                // A status of "success" hands the data to the handler; any other status shows the
                // server's error text as a toast and leaves the list unchanged.
                if (csStoreData.status.equals("success")) {
                    Message message = new Message();
                    // handleMessage checks the same code, and the two values must match for the
                    // list to update.
                    message.what=123456789;
                    mHandler.sendMessage(message);
                }else {
                    ToastUtil.show(mContext,csStoreData.error);

                }


            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==",errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext,errorMsg);

            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs after onSuccess posts its message, so csStoreData holds the latest response.
        if (msg.what==123456789){

            SetAdapter(csStoreData.data);
        }
        return true;
    }




    private void SetAdapter(List<CsStore> storeLists) {
        // The empty view shows only for a first page with no stores: page 1 with data null or
        // empty makes it visible, and any non-empty result hides it.
        if(page==1&&(storeLists==null||storeLists.size()==0)){
            llHas.setVisibility(View.VISIBLE);
        }else {
            llHas.setVisibility(View.GONE);
        }
        // Page 1 replaces the earlier content, so a refresh does not duplicate stores.
        if(page==1){
            list.clear();
        }
        if(storeLists!=null){
            list.addAll(storeLists);
        }
        // mark the stores already chosen in the details as selected
        List<CsStore>seller_list= csDetails.seller_list;
        // Stores are matched by seller_id in a nested loop; for example, seller_list [A] against
        // list [A, B] ticks A only. Stores are only ever ticked here, never unticked.
        if(seller_list!=null&&seller_list.size()>0){
            for (int i=0;i<seller_list.size();i++){
                for (int j=0;j<list.size();j++){
                    if(seller_list.get(i).seller_id.equals(list.get(j).seller_id)){
                        list.get(j).setSelect(true);
                    }
                }
            }
        }
        // Starts false for an empty list so select-all is not shown as on when there is nothing to
        // select; [ticked, unticked] ends false and [ticked, ticked] ends true.
        isallsel=!list.isEmpty();
        for (CsStore bean:list){
            if(!bean.isSelect()){
                isallsel=false;
            }
        }
        tv_sel.setSelected(isallsel);
        // The adapter and its click listener are created only once; later calls only notify it of
        // changes.
        if (adapter == null) {
            adapter= new BaseRecyclerAdapter<CsStore>(mContext,list,R.layout.msu_cs_seller_item_sel) {
                @Override
                public void convert(BaseRecyclerHolder holder, CsStore itemData, int position, boolean isScrolling) {

                    holder.setText(R.id.tv_name,itemData.seller_name);
                    holder.setSelected(R.id.tv_sel,itemData.isSelect());
                }
            };
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // A tap toggles that store and recomputes the flag over the whole list, so
                    // unticking one store clears select-all and ticking the last unticked one sets
                    // it.
                    boolean select= adapter.getList().get(position).isSelect();
                    adapter.getList().get(position).setSelect(!select);
                    List<CsStore> list1= adapter.getList();
                    isallsel=true;
                    for (CsStore bean:list1){
                        if(!bean.isSelect()){
                            isallsel=false;
                        }
                    }
                    tv_sel.setSelected(isallsel);
                    adapter.notifyItemChanged(position);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // With page at 1 the notifyDataSetChanged branch is taken; the range insert counts
            // storeLists as the rows just appended to the end of list.
            if (page > 1) {
                page++;
                adapter.notifyItemRangeInserted( list.size()-storeLists.size(), storeLists.size());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick({R.id.txt_left,R.id.rl_sel,R.id.txt_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:{
                finish();
            }
            break;
            case R.id.txt_right:{
                // Before the first successful load there is no adapter, and the tap then does
                // nothing.
                List<CsStore> list1= adapter == null ? null : adapter.getList();
                StringBuilder sids= new StringBuilder();
                if(list1!=null&&list1.size()>0){
                    for (CsStore bean:list1){
                        // Ticked stores go into listSel and their ids are joined with commas;
                        // ticked A and C give "A,C,", which is trimmed below to "A,C".
                        if(bean.isSelect()){
                            listSel.add(bean);
                            sids.append(bean.seller_id).append(",");
                        }
                    }
                    store_ids= sids.toString();
                    // A comma is present only when at least one store was ticked, so this check
                    // also keeps the trim off an empty string.
                    if(store_ids.contains(",")){
                        store_ids=store_ids.substring(0, store_ids.length() - 1);
                    }
                    // With no store ticked, a prompt is shown; continuing posts CSDETAILSEDIT and
                    // closes this screen without opening card selection.
                    if(TextUtils.isEmpty(store_ids)){
                        PopUtils.ShowPopTs(mContext,getResources().getString(R.string.ts),getResources().getString(R.string.tscsnext),getResources().getString(R.string.ok),getResources().getString(R.string.cancel),fl_show, new PopUtils.PopContinueCallback() {
                            @Override
                            public void onContinue() {
                                NotificationCenter.defaultCenter.postNotification(NotificationKey.CSDETAILSEDIT, null, null);
                                finish();
                            }
                        });
                    }else {
                        // Passes the chosen stores and the details' card list to the card
                        // selection screen, then closes this one.
                        UIHelper.startActivity(mContext,CrossShopCardSelectActivity.class, (Serializable) listSel, (Serializable)csDetails.card_list);
                        finish();

                    }


                }
            }
            break;

            case R.id.rl_sel:{
                // The select-all row flips isallsel and sets every
                // store to that value.
                isallsel=!isallsel;
                tv_sel.setSelected(isallsel);
                // Before any successful load this loop runs over an empty list and there is no
                // adapter to refresh, so only the flag and tv_sel change.
                for (CsStore bean:list){
                    bean.setSelect(isallsel);
                }
                if (adapter != null) {
                    adapter. notifyDataSetChanged();
                }
            }
            break;

            
        }
    }
}
