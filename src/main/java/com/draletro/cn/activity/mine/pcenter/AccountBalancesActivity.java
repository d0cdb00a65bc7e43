/*
 * Shows the user's account balance and a paged log of money movements. Each "Account.info" request
 * sends the user id and page, and it starts from onResume, pull-to-refresh or load-more. On
 * success the reply is kept in accountInfoData, and message 123456789 makes handleMessage fill in
 * the balance and name and pass money_logs to SetAdapter. The page field is shared by the
 * listeners, sendReq and SetAdapter: page 1 replaces the list, and a later page appends to it. The
 * title-bar buttons open the discount records, and tv_cashout opens the bank card screen with the
 * balance from the "data" extra.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.content.Intent;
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
import com.draletro.cn.bean.account.Info;
import com.draletro.cn.bean.market.Center;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.RecyclerScrollView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountBalancesActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.rv_sv)
    RecyclerScrollView rv_sv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_has)
    LinearLayout ll_has;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<Info.MoneyLogs> adapter;
    private List<Info.MoneyLogs> list = new ArrayList<>();
    /**
     * The last parsed reply; handleMessage reads it because the handler message carries no
     * payload.
     */
    ReceivedData.AccountInfoData accountInfoData = null;
    /**
     * Read from the extra "data" in initView, and while it is null the cash-out button does
     * nothing.
     */
    private Center center = null;
    /**
     * A value of 1 means a refresh. The load-more listener moves it to 2, and SetAdapter advances
     * it after each page is appended.
     */
    int page = 1;
    int limit = 10;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promoter_account_balances);
    }

    @Override
    public void initView() {
        center = (Center) getIntent().getExtras().getSerializable("data");
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.acountbanlances));
        txtRight.setText("\ue67d");
        txtRight.setTextSize(17f);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        initRefreah();
        initRecycleView();
    }

    private void bindView(Info data) {
        // Returns the scroll view to the top each time the header is bound.
        rv_sv.scrollTo(0, 0);
        rv_sv.scrollBy(0, 0);
        if (data != null) {
            // Concatenating with "" turns any value into text, so a null field shows as "null".
            tv_money.setText(data.money + "");
            tv_name.setText(data.user_name + "");
        }
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Load-more is not started automatically at the list's end; it runs only through the
        // listener below.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes SetAdapter clear the old rows before adding the reply.
                page = 1;
                sendReq("Account.info");
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // This is the only place where page moves from 1 to 2. The request built in
                // sendReq carries the user id and page.
                if (page == 1) {
                    page = 2;
                }
                // On later pulls page already points at the next page, because SetAdapter advanced
                // it after the previous append.
                sendReq("Account.info");
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void sendReq(String action) {
        Map<String, String> map = null;
        if (action.equals("Account.info")) {
            // The page is added to the map after it is built, so each request carries the page
            // value current at send time.
            map = UrlUtils.Getbyuid(UserData.getInstance().getUser_id());
            map.put("page", page + "");
        }
        myHttpUtils.initHeader(action, false);
        myHttpUtils.xutilsPost(action, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String action, String result) {
                // Both indicators are finished whichever of them started the request, so neither
                // keeps spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                accountInfoData = gson.fromJson(result, ReceivedData.AccountInfoData.class);
                // A non-success status shows the server's error and leaves the list as it is.
                if (accountInfoData.status.equals("success")) {
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, accountInfoData.error);
                }
            }

            @Override
            public void onError(String action, String errorMsg) {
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
            Info data = accountInfoData.data;
            bindView(data);
            // The log rows go to SetAdapter, which uses page to decide between replacing and
            // appending.
            SetAdapter(data.money_logs);
        }
        return true;
    }

    /**
     * Only a non-empty result gets past the first check. An empty first page shows ll_has; an
     * empty later page keeps the rows already loaded. Either returns before the finish calls at
     * the end, relying on onSuccess having already made them.
     */
    private void SetAdapter(List<Info.MoneyLogs> listdata) {
        if (listdata != null && listdata.size() > 0) {
            ll_has.setVisibility(View.GONE);
        } else {
            ll_has.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
            return;
        }
        // Page 1 is a refresh, so the old rows are dropped before the new ones are added.
        if (page == 1) {
            list.clear();
        }
        list.addAll(listdata);
        // The adapter is created once and keeps a reference to list, so later pages reach it
        // through the notify calls below.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<Info.MoneyLogs>(mContext, list, R.layout.item_shop_finance_manage) {
                @Override
                public void convert(BaseRecyclerHolder holder, Info.MoneyLogs obj, int position, boolean isScrolling) {
                    holder.setText(R.id.fm_time, obj.create_at);
                    TextView fm_sum_money = (TextView) holder.getView(R.id.fm_sum_money);
                    holder.setText(R.id.fm_name, obj.title);
                    holder.setText(R.id.fm_amount, obj.amount + "元");
                    if (obj.amount.contains("-")) {
                        holder.setTextColor(R.id.fm_amount, getResources().getColor(R.color.color_ff5));
                        fm_sum_money.setText(String.format(getResources().getString(R.string.spread_account_banlances_y), "" + obj.cur_total));
                    } else {
                        holder.setTextColor(R.id.fm_amount, getResources().getColor(R.color.text_30));
                        fm_sum_money.setText(String.format(getResources().getString(R.string.spread_account_banlances), "" + obj.cur_total));
                    }
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // Example: with 10 rows loaded, page 2 brings 10 more, so page becomes 3 and rows 10
            // to 19 are reported as inserted. An empty page returns earlier, so page stays the
            // same and the next pull asks for it again.
            if (page > 1) {
                ++page;
                adapter.notifyItemRangeInserted(list.size() - listdata.size(), listdata.size());
            } else {
                // On a refresh the whole list may differ, so every row is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, and because initData is empty this is
        // also the first load.
        page = 1;
        sendReq("Account.info");
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_cashout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                it = new Intent(mContext, DiscountRecordActivity.class);
                it.putExtra("shop_ip", UserData.getInstance().getSellerid());
                it.putExtra("date", "");
                startActivity(it);
                break;
            case R.id.tv_cashout:
                // center comes from the intent extra, and without it the cash-out screen is not
                // opened.
                if (center == null) return;
                UIHelper.startActivity(mContext, BankCardActivity.class, center.money);
                break;
        }
    }
}
