/*
 * Lists Superior entries, each showing a head icon, seller name, nickname, mobile and bind time,
 * in a paged, pull-to-refresh RecyclerView. initData and the refresh gestures call sendReq, which
 * posts Market.superior with page and parses the reply into marketSuperiorData. On success a
 * message goes to mHandler, and handleMessage hands the data to SetAdapter. SetAdapter replaces or
 * appends rows, shows llHas when the first page is empty, and moves page on for appended pages
 * once an adapter exists. Tapping tv_spread opens MySpreadGoodsActivity and then SpreadGoActivity
 * with one of two constants chosen at random.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.os.Bundle;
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
import com.draletro.cn.bean.market.Superior;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.ChangeTextViewSpace;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PromoterMineActivity extends BaseActivity {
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

    private LinearLayoutManager mLayoutManager;

    /**
     * Built on the first successful reply and reused afterwards; it reads list directly.
     */
    private BaseRecyclerAdapter<Superior> adapter;
    /**
     * Rows loaded so far. Page 1 clears it and later pages append to it.
     */
    private List<Superior> list = new ArrayList<>();
    /**
     * The last parsed reply, kept for handleMessage to read after the callback returns.
     */
    private ReceivedData.MarketSuperiorData marketSuperiorData;

    /**
     * This is the same paging counter as in the income list: 1 for the first page, advanced by
     * SetAdapter after each appended page. It is sent with the Market.superior request.
     */
    int page = 1;
    int limit = 10;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promoter_rv_b);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.streadmine));

        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {
        sendReq("Market.superior");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white)));
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableAutoLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                sendReq("Market.superior");
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The first load-more after page 1 asks for page 2. Afterwards page already holds
                // the next page set by SetAdapter. A failed request leaves it unchanged, so the
                // same page is asked for again.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Market.superior");
            }
        });
    }

    @Override
    public void sendReq(String apiName) {
        // Other api names post with a null map.
        Map map = null;
        if (apiName.equals("Market.superior")) {
            // The request carries the common parameters from UrlUtils.pub() and the page asked for.
            map = UrlUtils.pub();
            map.put("page", page + "");
        }
        myHttpUtils.initHeader(apiName, false);
        myHttpUtils.xutilsPost(apiName, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String apiName, String result) {
                // The spinners stop before parsing, so they end even when the reply is an error.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                marketSuperiorData = gson.fromJson(result, ReceivedData.MarketSuperiorData.class);
                // A reply whose status is not success only shows its error text; list and page
                // stay as they were.
                if (marketSuperiorData.status.equals("success")) {
                    android.os.Message message = new android.os.Message();
                    // Must equal the code that handleMessage checks before calling SetAdapter.
                    message.what = 123456789;
                    mHandler.sendMessage(message);
                } else {
                    ToastUtil.show(mContext, marketSuperiorData.error);
                }
            }

            @Override
            public void onError(String apiName, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // Any other message is ignored but still reported as consumed.
        if (msg.what == 123456789) {
            SetAdapter(marketSuperiorData.data);
        }
        return true;
    }

    private void SetAdapter(List<Superior> superiors) {
        // The empty view appears only when the first page is empty; an empty later page keeps
        // earlier rows visible.
        if (page == 1 && (superiors == null || superiors.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        // Null is treated as an empty page, so that addAll and the range arithmetic below work.
        if (superiors == null) {
            superiors = new ArrayList<>();
        }

        // Page 1, whether first load or refresh, replaces the loaded rows rather than appending to
        // them.
        if (page == 1) {
            list.clear();
        }
        list.addAll(superiors);

        // When the adapter is first built, page is not advanced; it moves on only in the else
        // branch below, once an adapter exists.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<Superior>(mContext, list, R.layout.item_promoter_mine) {
                @Override
                public void convert(BaseRecyclerHolder holder, Superior item,
                                    final int position, boolean isScrolling) {

                    holder.setImageHead(R.id.iv_head, item.head_ico, true);
                    holder.setText(R.id.tv_sellername, item.seller_name);
                    holder.setText(R.id.tv_nikename, item.nickname);
                    ChangeTextViewSpace tvPhone = holder.getView(R.id.tv_phone);
                    if (!TextUtils.isEmpty(item.mobile)) {
                        tvPhone.setText(item.mobile);
                        tvPhone.setSpacing(1.0f);
                    }
                    ChangeTextViewSpace tvBindtime = holder.getView(R.id.tv_bindtime);
                    // The bind time is shown as the raw add_time value after a fixed label.
                    tvBindtime.setText("绑定时间：" + item.add_time);
                    tvBindtime.setSpacing(1.0f);

                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // Example: with 10 rows shown and 10 more arriving on page 2, list size is 20, rows 10
            // to 19 are reported as inserted, and page becomes 3.
            if (page > 1) {
                page++;
                adapter.notifyItemRangeInserted(list.size() - superiors.size(), superiors.size());  //局部刷新
            } else {
                // On page 1 the list was cleared and refilled, so everything is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick({R.id.txt_left, R.id.tv_spread})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_spread:
                UIHelper.startActivity(mContext, MySpreadGoodsActivity.class);
                // nextInt(2) returns 0 or 1, so number is 1 or 2 with equal chance. 1 opens
                // SpreadGoActivity with SPREAD_Y and 2 opens it with SPREAD_W.
                // MySpreadGoodsActivity is started first in both cases.
                int number = new Random().nextInt(2) + 1;
                if (number == 1) {
                    UIHelper.startActivity(mContext, SpreadGoActivity.class, Constant.SPREAD_Y);
                } else {
                    UIHelper.startActivity(mContext, SpreadGoActivity.class, Constant.SPREAD_W);
                }
                break;
        }
    }
}
