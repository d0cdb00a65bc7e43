/*
 * Lists the transaction history of one card whose id comes from the intent, with pull-to-refresh
 * and load-more paging. Both gestures and initData go through sendReq, which posts the card id and
 * current page. On success the parsed reply is stored in cardLogData and a handler message is
 * sent, so handleMessage calls SetAdapter on the stored data. SetAdapter toggles the empty view,
 * replaces or extends the shared list depending on page, and creates the adapter once, notifying
 * it on later loads. The page and cardLogData fields are the state shared across these steps.
 */
package com.draletro.cn.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardLog;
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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardConsumeActivity extends BaseActivity {

    @BindView(R.id.txt_left) TextView txtLeft;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.txt_right) TextView txtRight;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.ll_has) LinearLayout llHas;
    @BindView(R.id.tv_show_no) TextView tv_show_no;
    @BindView(R.id.iv_show_no) ImageView iv_show_no;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<CardLog.Info> adapter;
    private List<CardLog.Info> list = new ArrayList<>();
    /**
     * Next page to request; stays 1 until load-more, and SetAdapter advances it after each
     * appended page.
     */
    int page = 1;
    int limit = 10;
    String card_id;
    ReceivedData.CardLogData cardLogData = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("消费明细");


        iv_show_no.setImageResource(R.mipmap.img_no_order);
        tv_show_no.setText("暂无记录 喝口茶休息一下吧~");

        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {
        card_id = getIntent().getStringExtra("data");
        sendReq("Member.cardLog");
    }

    private void initRecycleView() {
        // The layout manager is kept in a field as well as set on the RecyclerView.
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));

    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Auto load-more is off, so more rows are fetched only when the user pulls up and
        // onLoadmore fires.
        refreshLayout.setEnableAutoLoadmore(false);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again at page 1, so the result replaces the list.
                page = 1;
                sendReq("Member.cardLog");

            }
        });
        //加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The first load-more after page 1 asks for page 2; later pages were already
                // advanced by SetAdapter.
                if (page == 1) page = 2;
                sendReq("Member.cardLog");

            }
        });
    }

    @Override
    public void sendReq(String method) {
        Map map = null;
        if (method.equals("Member.cardLog")) {
            // The card and the page asked for; load-more appends the next page.
            map = UrlUtils.cardLog(card_id);
            // page is written into the map on every call, so a method other than "Member.cardLog"
            // would leave map null and not reach this line.
            map.put("page", page + "");
        }
        myHttpUtils.initHeader(method, false);
        myHttpUtils.xutilsPost(method, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Both indicators are stopped on any reply, whichever gesture started the request,
                // and on failure as well.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                cardLogData = gson.fromJson(result, ReceivedData.CardLogData.class);
                if (cardLogData.status.equals("success")) {
                    Message msg = new Message();
                    msg.what = 123456789;
                    // The reply is parked in cardLogData and only a message id is sent, so the
                    // list update happens later in handleMessage; a second reply arriving first
                    // would overwrite cardLogData.
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, cardLogData.error);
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
        switch (msg.what) {
            // Matches the id sent from onSuccess and passes the stored reply's list to SetAdapter.
            case 123456789:
                SetAdapter(cardLogData.data.list);
                break;
            default:
                break;
        }

        return true;
    }

    private void SetAdapter(List<CardLog.Info> data) {
        if (data == null) data = new ArrayList<>();
        // The empty view shows only when the first page is empty; an empty later page keeps the
        // existing rows visible.
        if (page == 1 && (data == null || data.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }

        // Page 1 replaces the list with the new rows, while later pages append to it.
        if (page == 1) {
            list.clear();
        }
        list.addAll(data);
        if (adapter == null) {
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<CardLog.Info>(mContext, list, R.layout.item_shop_finance_manage) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final CardLog.Info item, int position, boolean isScrolling) {
                        holder.setText(R.id.fm_name, item.title);
                        holder.setText(R.id.fm_time, item.create_at);
                        holder.setText(R.id.fm_amount, item.amount + "元");

                        // Amounts containing a minus sign, such as "-20", are shown in the
                        // color_ff5 color, while "20" uses text_33.
                        if (item.amount.contains("-")) {
                            holder.setTextColor(R.id.fm_amount, getResources().getColor(R.color.color_ff5));
                        } else {
                            holder.setTextColor(R.id.fm_amount, getResources().getColor(R.color.text_33));
                        }
                        holder.setText(R.id.fm_sum_money, "余额:" + item.cur_total + "元");
                    }
                };
                recyclerView.setAdapter(adapter);
            }
        } else if (page > 1) {
            // After page 2 is appended, page becomes 3, so the next load-more requests page 3. The
            // insert range starts at the old size, for example 10 existing rows plus 10 new gives
            // a range start of 10 and count 10.
            page++;
            adapter.notifyItemRangeInserted(list.size() - data.size(), data.size());
        } else {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    @Override
    @OnClick({R.id.txt_left, R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            // The right header view also finishes the activity, the same as the left one.
            case R.id.txt_right:
                finish();
                break;
        }
    }

}
