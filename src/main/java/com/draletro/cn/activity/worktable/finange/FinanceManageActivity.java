/*
 * Shows the seller's current balance, name and money-log list, and links to the detail list and
 * the withdrawal screen. sendReq posts "Cash.info", parses the reply into cashData and, on status
 * "success", posts message 123456789 to mHandler. handleMessage then calls setUI, which fills the
 * balance and the list and toggles the ll_has empty view. A load happens on every onResume, on
 * pull-to-refresh and after a child returns result 8192. cashData is shared by the callback,
 * handleMessage and the withdraw click, which stays inert until a reply has data.
 */
package com.draletro.cn.activity.worktable.finange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import com.draletro.cn.bean.Cash;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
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
 * Description:财务管理--我的余额
 */

public class FinanceManageActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_yue)
    TextView txtYue;
    @BindView(R.id.tv_sellername)
    TextView tv_sellername;
    @BindView(R.id.fm_account_title_tv)
    TextView accountTitle_tv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_has)
    LinearLayout ll_has;

    private FullyLinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter adapter;
    boolean isShowProgress = true;
    /**
     * shop_id keeps "0" until a reply carries seller_id, and it is the value the right title
     * button passes to FmShopAccountActivity.
     */
    String shop_id = "0";
    /**
     * Nothing in this class assigns date, so the detail screen always receives the empty string
     * from here.
     */
    String date = "";
    List<Cash.Info> money_logs = new ArrayList<>();
    /**
     * cashData holds the most recently parsed reply, even a non-success one, and is read later by
     * handleMessage and onClick.
     */
    ReceivedData.CashData cashData = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_finance_manage);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.manage_cash));
        txtRight.setTypeface(StringUtils.getFont(mContext));

        refreshLayout.setEnableRefresh(true);//下拉刷新功能 true为启用
        refreshLayout.setEnableLoadmore(false);//上拉加载更多功能
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新数据
                sendReq("Cash.info");
            }
        });

        mLayoutManager = new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        // Turning off nested scrolling stops the list from dispatching nested scroll events to its
        // parent.
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        // Each row shows title, time, the amount with 元, and the running total. Any '-' in amount
        // selects color_ff5, so "-20.00" shows as "-20.00元" in that color, while "35.00" uses
        // text_33.
        adapter = new BaseRecyclerAdapter<Cash.Info>(mContext, R.layout.item_shop_finance_manage) {
            @Override
            public void convert(BaseRecyclerHolder holder, Cash.Info cashInfo, int position, boolean isScrolling) {
                holder.setText(R.id.fm_name, cashInfo.title);
                holder.setText(R.id.fm_time, cashInfo.create_at);
                holder.setText(R.id.fm_amount, cashInfo.amount + "元");
                if (cashInfo.amount.contains("-")) {
                    holder.setTextColor(R.id.fm_amount, getResources().getColor(R.color.color_ff5));
                } else {
                    holder.setTextColor(R.id.fm_amount, getResources().getColor(R.color.text_33));
                }
                holder.setText(R.id.fm_sum_money, "总额:" + cashInfo.cur_total + "元");
            }
        };
        rv.setAdapter(adapter);

    }

    @Override
    public void initData() {
    }

    @Override
    public void sendReq(String flag) {
        // The map is built only for "Cash.info", the one flag used in this class; any other flag
        // would post a null map.
        Map<String, String> map = null;
        if (flag.equals("Cash.info")) {
            map = UrlUtils.cashInfo(UserData.getInstance().getSellerid());
        }
        myHttpUtils.initHeader(flag, false);
        myHttpUtils.xutilsPost(flag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // The spinner is stopped before parsing, so it ends even if the reply cannot be
                // parsed.
                refreshLayout.finishRefresh();//完成刷新
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                cashData = gson.fromJson(result, ReceivedData.CashData.class);
                if (cashData.status.equals("success")) {
                    // The UI update goes through mHandler with what 123456789, which handleMessage
                    // matches. It reads the cashData field, so a newer reply parsed before the
                    // message is handled is the one shown.
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    // On a non-success status the server's error text is toasted and the screen
                    // keeps its previous contents.
                    ToastUtil.show(mContext, cashData.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // Only the refresh is finished here, since load-more is disabled in initView.
                refreshLayout.finishRefresh();
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            // Exceptions from setUI are printed rather than propagated, which leaves the screen as
            // it was.
            try {
                isShowProgress = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                setUI(cashData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void setUI(ReceivedData.CashData cashData) {
        // When data is null, the fields keep their old values and the previous money_logs are
        // shown again.
        Cash cash = cashData.data;
        if (cash != null) {
            shop_id = cash.seller_id;
            // An empty money_total shows as "0.00".
            txtYue.setText(StringUtils.isEmpty(cash.money_total) ? "0.00" : cash.money_total);
            tv_sellername.setText(cash.seller_name);
            money_logs = cash.money_logs;
        }
        // Clearing first makes every load replace the list rather than append to it.
        adapter.clear();
        // A null or empty log list hides nothing from the adapter but shows the ll_has placeholder
        // instead.
        if (money_logs != null && money_logs.size() > 0) {
            ll_has.setVisibility(View.GONE);
            adapter.addList(money_logs);
        } else {
            ll_has.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume reloads on first start and on every return to this screen, including after the
        // detail or withdrawal screens close.
        sendReq("Cash.info");
    }

    @OnClick({R.id.txt_left, R.id.txt_right, R.id.fm_withdraw_tv})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                intent = new Intent(mContext, FmShopAccountActivity.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("date", date);
                startActivity(intent);
                break;
            // 金额提现
            case R.id.fm_withdraw_tv:
                // The withdraw tap does nothing until a reply with non-null data has been parsed.
                if (cashData == null || cashData.data == null) {
                    break;
                }
                intent = new Intent(mContext, TiXianActivity.class);
                intent.putExtra("cash", cashData.data);
                // The request code 4096 is not checked in onActivityResult, which reacts only to
                // the result code.
                startActivityForResult(intent, 4096);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Android delivers onActivityResult before onResume, so a child returning 8192 leads to
        // two Cash.info requests: one from here and one from onResume.
        switch (resultCode) {
            case 8192:
                sendReq("Cash.info");

                break;

            default:

                break;

        }

    }
}
