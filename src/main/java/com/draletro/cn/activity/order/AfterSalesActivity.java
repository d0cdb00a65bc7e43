/*
 * Shows the current user's refund orders in a pull-to-refresh list and opens the detail screen for
 * a chosen order. The request reply is parsed on the network callback, and a handler message then
 * fills the shared list and creates or refreshes the adapter. When the detail screen returns
 * result code 8192, the row saved in changePos is updated locally. The screen expects an Intent
 * extra "data" holding a numeric string, which sets the title and is passed on to the detail
 * screen as "type".
 */
package com.draletro.cn.activity.order;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.RefoundGoodPro;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.recycleview.RecyclerViewDivider;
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

public class AfterSalesActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Starts at 0 and is sent, as text, as the page value of every refund request.
     */
    private int page = 0;
    private ReceivedData.RefoundGoodProData refoundGoodProData = null;
    private List<RefoundGoodPro> list;
    private BaseRecyclerAdapter<RefoundGoodPro> adapter;
    private LinearLayoutManager mLayoutManager;
    private int type;
    /**
     * Position of the last row whose detail button was tapped. onActivityResult uses it to find
     * the row to update.
     */
    private int changePos=0;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sales);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // Integer.valueOf throws if the "data" extra is missing or not a number. A value of 1
        // picks the salepro title, and any other value picks sale.
        type = Integer.valueOf(getIntent().getStringExtra("data"));
        txtTitle.setText(type == 1 ? getResources().getString(R.string.salepro) : getResources().getString(R.string.sale));
        list = new ArrayList<>();
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,20, getResources().getColor(R.color.background)));
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setEnableAutoLoadmore(false);//禁止自动加载更多
        // Pulling down runs initData again, which repeats the same page request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        sendReq("Order.refundUser");
    }

    @Override
    public void sendReq(String url) {
        Map<String, String> map = null;
        // Only "Order.refundUser" builds parameters. Any other url would be posted with a null
        // map.
        if (url.equals("Order.refundUser")) {
            map = UrlUtils.refoundSubmit(page + "");
        }
        myHttpUtils.initHeader(url, false);
        myHttpUtils.xutilsPost(url, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Both finish calls run on every reply, so any refresh or load-more indicator
                // stops whichever one started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // The whole reply is read into refoundGoodProData, which handleMessage reads next.
                refoundGoodProData = gson.fromJson(result, ReceivedData.RefoundGoodProData.class);
                // When status is "success", the list update is posted as a message instead of
                // being done here. Otherwise the server's error text is shown and the list stays
                // as it was.
                if (refoundGoodProData.status.equals("success")) {
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, refoundGoodProData.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            // Every reply (first load or pull-to-refresh) replaces the list. llHas is shown only
            // when the list is still empty.
            list.clear();
            list.addAll(refoundGoodProData.data);
            if (list != null && list.size() > 0) {
                llHas.setVisibility(View.GONE);
            } else {
                llHas.setVisibility(View.VISIBLE);
            }
            setAdapter();
        }
        return false;
    }

    /**
     * The adapter is built and attached on the first reply only. Later replies change list in
     * place and just notify the existing adapter.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<RefoundGoodPro>(mContext, list, R.layout.layout_after_sales_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, RefoundGoodPro item, int position, boolean isScrolling) {
                    holder.setText(R.id.txt_shop_name, item.seller_name);
                    // refund_state codes "1" to "6" each pick a status string. Any other value
                    // sets no status text here.
                    switch (item.getRefund_state()) {
                        case "1":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.drefound));
                            break;
                        case "2":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.refounding));
                            break;
                        case "3":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.sellerjj));
                            break;
                        case "4":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.refoundcannel));
                            break;
                        case "5":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.refoundfail));
                            break;
                        case "6":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.refoundsuccess));
                            break;
                    }
                    holder.setSimpViewImageUri(R.id.image, Uri.parse(item.img));
                    holder.setText(R.id.txt_project_name, item.goods_name);
                    holder.setText(R.id.txt_project_shop, item.sub_name);
                    // The yuan sign is put in front of the raw price text, so real_price "12.50"
                    // is shown as "¥12.50".
                    holder.setText(R.id.txt_project_price, "¥" + item.real_price);
                    // refund_type "1" and "2" pick one of two labels. Any other value sets no
                    // label.
                    switch (item.refund_type) {
                        case "1":
                            holder.setText(R.id.txt_refund_type, getResources().getString(R.string.jtk));
                            break;
                        case "2":
                            holder.setText(R.id.txt_refund_type, getResources().getString(R.string.thtk));
                            break;
                    }
                    holder.setOnClickListener(R.id.txt_check_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the row index captured when the row was bound. It is
                            // saved so the result handler can find the same row again.
                            changePos=position;
                            it=new Intent(mContext,AfterSalesDetailActivity.class);
                            // The detail screen gets the row's refund_id, plus the type this
                            // screen was opened with.
                            it.putExtra("refund_id",list.get(position).refund_id);
                            it.putExtra("type",type);
                            // The request code 4096 is not checked on return; only the result
                            // code matters.
                            startActivityForResult(it,4096);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick({R.id.txt_left})
    public void onClick(View view) {
        // Only the back text is bound to this handler. It closes the screen.
        if(view.getId()==R.id.txt_left){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 8192 (a cancelled refund) sets the saved row's refund_state to "4" and
        // redraws only that row, with no new request.
        if(resultCode==8192){
            // adapter is not null here, because the detail screen can only be opened from a row
            // the adapter has drawn. The row is read through adapter.getList() at the saved
            // position.
            adapter.getList().get(changePos).setRefund_state("4");
            adapter.notifyItemChanged(changePos);
        }
    }
}
