/*
 * Shows the seller's stores in a pull-to-refresh list and lets the seller change a store's state
 * or remove it from a row button. sendReq posts either the list request or a state change, parses
 * the reply with Gson, and passes results to handleMessage by message code. handleMessage then
 * either rebuilds the list through SetAdapter or patches the single row recorded at confirm time.
 * Row buttons set store_id, state and ChangePosition before calling sendReq, so those fields carry
 * the pending change through to the reply. The right title text opens certification when no id
 * card is stored, otherwise the store opening screen.
 */
package com.draletro.cn.activity;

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
import com.draletro.cn.activity.mine.CertificationActivity;
import com.draletro.cn.activity.seller.SellerOpenActivity;
import com.draletro.cn.activity.seller.StoreOpenDetailsActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.store.StoreBean;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MsuSalonSellerActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.fl_show)
    FrameLayout fl_show;

    @BindView(R.id.tv_show_no)
    TextView tv_show_no;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<StoreBean> adapter;
    private  List<StoreBean> list=new ArrayList<>();
    /**
     * SetAdapter treats page 1 as replacing the list and any larger value as appending to it.
     */
    int page=1;
    int limit=10;
    /**
     * Reused for both reply kinds; setState replies are parsed into the same class only to read
     * status and error.
     */
    ReceivedData.StoreListData storeListData=null;
    String store_id="";

    /**
     * Sent as the new state by Store.setState, and read again in the success branch to pick which
     * row update handleMessage applies.
     */
    int state=1;
    /**
     * Status badges indexed by store_state minus one: state 1 uses index 0 and state 4 uses index
     * 3.
     */
    private int status [] = {R.mipmap.img_msu_shz,R.mipmap.img_msu_ytg,R.mipmap.img_msu_ygb,R.mipmap.img_msu_wtg};
    /**
     * Row index saved on confirm, with store_id. The setState reply applies its change to this index,
     * so the list must keep its order between the tap and the reply.
     */
    private int ChangePosition =0;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msu_public_rv);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.seller));
        txtRight.setText(getResources().getString(R.string.storeapply));
        txtRight.setTextSize(15);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextColor(getResources().getColor(R.color.text_99));
        initRefreah();
        initRecycleView();

    }

    @Override
    public void initData() {
        initData(1);
    }


    private void initData(int page) {
       sendReq("Store.getList");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider
                (mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white)));

    }
    private void initRefreah() {
        // Load more and auto load more are off, so of the two listeners below only the refresh one
        // can fire from this setup.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes SetAdapter clear and replace the list instead of
                // appending.
                page = 1;
               sendReq("Store.getList");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moving page past 1 makes the reply append; SetAdapter's page++ advances it on
                // each later page.
                if (page == 1) {
                    page = 2;
                }
               sendReq("Store.getList");
            }
        });
    }

    @Override
    public void sendReq(String tag) {
        // map stays null for any tag other than the two handled here.
        Map map=null;
         if (tag.equals("Store.getList")){
                // The list request is built from the seller id alone.
                map= UrlUtils.getListBySellerid(UserData.getInstance().getSellerid());
         }else  if (tag.equals("Store.setState")){
                // Uses the fields set by the confirm callback: the staff id, the chosen store and
                // the target state as a string.
                map= UrlUtils.StoresetState(UserData.getInstance().getStaffid(),store_id,state+"");
         }
        myHttpUtils.initHeader(tag,false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                // The parsed list reply travels with its message because handleMessage reads its
                // data after the message is handled.
                if (tag.equals("Store.getList")){
                    // Both spinners stop before parsing, so a non-success status still ends the
                    // refresh animation.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    Gson gson = new Gson();
                    storeListData = gson.fromJson(result, ReceivedData.StoreListData.class);
                    if (storeListData.status.equals("success")){
                        Message msg=new Message();
                        msg.what=123456789;
                        msg.obj=storeListData;
                        mHandler.sendMessage(msg);
                    }else{
                        // A non-success status shows the server's error text and leaves the list
                        // unchanged.
                        ToastUtil.show(mContext,storeListData.error);
                    }
                }else if (tag.equals("Store.setState")){
                    Gson gson = new Gson();
                    storeListData = gson.fromJson(result, ReceivedData.StoreListData.class);
                    if (storeListData.status.equals("success")){
                        // Maps the state that was sent to a row update: state 1 sends 123456788,
                        // which sets the row to store_state 2; state 2 sends 123456787, which sets
                        // it to 3; state 3 sends 123456786, which removes the row.
                        if (1==state){
                            mHandler.sendEmptyMessage(123456788);
                        }else if (2==state){
                            mHandler.sendEmptyMessage(123456787);
                        }else if (3==state){
                            mHandler.sendEmptyMessage(123456786);

                        }
                    }else{
                        ToastUtil.show(mContext,storeListData.error);
                    }
                }
            }

            // Failures are logged and shown as a toast.
            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext,errorMsg);
                // Spinners stop on failure too, so a failed refresh does not keep spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, true);
    }

    @Override
    public boolean handleMessage(final Message msg) {
         switch (msg.what){
             case 123456789:
                 // SetAdapter decides from page whether this reply replaces or extends the list.
                 SetAdapter(((ReceivedData.StoreListData) msg.obj).data);
                 break;
             case 123456788://店铺开业成功
                   // Example: confirming on a row with store_state 3 at position 5 sends state 1;
                   // on success this sets list[5] to 2 and redraws only that row.
                   list.get(ChangePosition).setStore_state(2);
                   adapter.notifyItemChanged(ChangePosition);
                 break;
             case 123456787://店铺关闭成功
                 list.get(ChangePosition).setStore_state(3);
                 adapter.notifyItemChanged(ChangePosition);
                  break;
             case 123456786://店铺删除成功
                 // Removing a row shifts later rows up, so a full redraw rebinds every row and
                 // refreshes the positions their button listeners captured.
                 list.remove(ChangePosition);
                 adapter.notifyDataSetChanged();
                  break;
         }

        // Returns true for every code, unknown ones included.
        return true;
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // A null or empty stored id card means certification comes first; the popup's
                // callback opens the certification screen.
                if (TextUtils.isEmpty(UserData.getInstance().getId_card())){
                    PopUtils.ShowPopCertification(mContext, fl_show, new PopUtils.PopcerCallback() {
                        @Override
                        public void Certification() {
                            UIHelper.startActivity(mContext, CertificationActivity.class);
                        }
                    });
                }else{
                    UIHelper.startActivity(mContext, SellerOpenActivity.class, Constant.STORE);
                }
                break;
        }
    }

    private void SetAdapter(List<StoreBean> data) {
        // The empty view shows only for a first-page load with no rows; an empty later page keeps
        // the current rows visible.
        if (page == 1 && (data == null || data.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        // Replacing null with an empty list lets addAll and the range arithmetic below work on an
        // actual list.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (page == 1) {
            list.clear();
        }
        list.addAll(data);


        // The adapter is created once over the shared list, so later loads only change list and
        // send a notify.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<StoreBean>(mContext, list, R.layout.msu_seller_item) {
                @Override
                public void convert(final BaseRecyclerHolder holder, final StoreBean bean, final int position, boolean isScrolling) {
                    holder.setImage(R.id.iv_seller_logo, bean.paper_img, true);
                    holder.setText(R.id.tv_name, bean.true_name);
                    // Each store_state sets the name's selected flag, the badge, the button label
                    // and whether the rl_jj panel shows; only state 4 shows it, filled with
                    // bean.remark.
                    switch (bean.getStore_state()){
                        case  1://审核中
                            holder.getView(R.id.tv_name).setSelected(true);
                            holder.setImageDrawable(R.id.iv_status,getResources().getDrawable(status[0]));
                            holder.setText(R.id.tv_del,"删除店铺");
                            holder.setVisible(R.id.rl_jj,View.GONE);
                            break;
                        case  2://已通过
                            holder.getView(R.id.tv_name).setSelected(true);
                            holder.setImageDrawable(R.id.iv_status,getResources().getDrawable(status[1]));
                            holder.setText(R.id.tv_del,"关闭店铺");
                            holder.setVisible(R.id.rl_jj,View.GONE);
                            break;
                        case  3://已关闭
                            holder.getView(R.id.tv_name).setSelected(false);
                            holder.setImageDrawable(R.id.iv_status,getResources().getDrawable(status[2]));
                            holder.setText(R.id.tv_del,"店铺开业");
                            holder.setVisible(R.id.rl_jj,View.GONE);

                            break;
                        case  4://未通过
                            holder.getView(R.id.tv_name).setSelected(false);
                            holder.setImageDrawable(R.id.iv_status,getResources().getDrawable(status[3]));
                            holder.setText(R.id.tv_del,"删除店铺");
                            holder.setVisible(R.id.rl_jj,View.VISIBLE);
                            holder.setText(R.id.tv_full,bean.remark+"");
                            break;
                    }
                    // The listener reads store_state when tapped, not at bind time, so it follows
                    // the bean's current state.
                    holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shared fields, set on confirm, so the last confirmed row wins if
                            // several replies are pending.
                            switch (bean.getStore_state()){
                                case  1://审核中
                                case  4://未通过
                                    PopUtils.ShowPopTs(mContext, "提示", "确定删除店铺吗？", "确定", "取消", fl_show, new PopUtils.PopContinueCallback() {
                                        @Override
                                        public void onContinue() {
                                            // Rows with store_state 1 or 4 send state 3, and a
                                            // success reply removes the row.
                                            store_id=bean.store_id;
                                            ChangePosition=position;
                                            state=3;
                                            sendReq("Store.setState");
                                        }
                                    });
                                    break;
                                case  2://已通过
                                    PopUtils.ShowPopTs(mContext, "提示", "确定关闭店铺吗？", "确定", "取消", fl_show, new PopUtils.PopContinueCallback() {
                                        @Override
                                        public void onContinue() {
                                            store_id=bean.store_id;
                                            ChangePosition=position;
                                            // A row with store_state 2 sends state 2; on success
                                            // the row becomes store_state 3.
                                            state=2;
                                            sendReq("Store.setState");
                                        }
                                    });
                                    break;
                                case  3://已关闭
                                    PopUtils.ShowPopTs(mContext, "提示", "确定店铺开业吗？", "确定", "取消", fl_show, new PopUtils.PopContinueCallback() {
                                        @Override
                                        public void onContinue() {
                                            store_id=bean.store_id;
                                            ChangePosition=position;
                                            // A row with store_state 3 sends state 1; on success
                                            // the row becomes store_state 2.
                                            state=1;
                                            sendReq("Store.setState");
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }
            };
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // Only rows in store_state 1 or 2 open the details screen, passing the tapped
                    // bean; taps on rows in states 3 and 4 do nothing.
                    StoreBean storeBean= adapter.getList().get(position);
                    switch (storeBean.getStore_state()){
                        case  1://审核中
                        case  2://审核通过
                            UIHelper.startActivity(mContext,StoreOpenDetailsActivity.class,storeBean);
                            break;
                    }

                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // After the first load, page above 1 means an append: page advances for the next
            // request and only the new tail is announced. Example: 10 existing rows plus 10 new
            // gives list.size() 20, so the inserted range starts at 10 with a count of 10.
            if (page > 1) {
                page++;
                adapter.notifyItemRangeInserted(list.size() - data.size(), data.size());
            } else {
                // Page 1 replaced the whole list, so every row is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
        // Spinners stop again here as well, because SetAdapter runs later from handleMessage,
        // after the reply callback has returned.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
