/*
 * Shows the user's money log as a paged list with pull to refresh, pull-up loading and a month
 * filter. Every load goes through getAccountDetail, which posts Account.details with the user id,
 * the month in years and the current page. A success response is stored in accountInfoData and
 * signalled to mHandler; handleMessage then passes its data to SetAdapter, which replaces or
 * extends list. page is the shared state: refresh and a month pick set it to 1, load more raises
 * it, and a failed request lowers it again.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.account.Info;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DiscountRecordActivity extends BaseActivity {


    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.ll_has)
    TextView ll_has;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Rows shown so far. The list is given to the adapter when the adapter is created; after that,
     * SetAdapter clears it or appends to it and then notifies the adapter.
     */
    private List<Info.MoneyLogs> list = new ArrayList<>();
    private FullyLinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<Info.MoneyLogs> adapter;
    /**
     * One-based page number sent with each request; a response for page 1 replaces list, and any
     * higher page is appended to it.
     */
    private int page = 1;
    String shop_id = "0";//商户号
    String date = "";//时间

    boolean isShowProgress = true;
    /**
     * Month filter sent as the years argument; it is empty until a month is picked and then holds
     * that month as DateUtil.FORMAT_YEAR_MONTH text.
     */
    String years = "";
    ReceivedData.CashInfoData rcd = null;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promoter_discountrecord);
    }

    @Override
    public void initView() {
        shop_id = getIntent().getStringExtra("shop_id");
        date = getIntent().getStringExtra("date");

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("提现记录");
        // A single private-use character, so it only draws as an icon with the typeface from
        // StringUtils.getFont that is set below.
        txtRight.setText("\ue69a");
        txtRight.setTextSize(17);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));

        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadmore(true);//启用加载
        // With auto load off, a new page is requested only when the user pulls up at the end of
        // the list.
        refreshLayout.setEnableAutoLoadmore(false);//关闭自动加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page makes the response replace list instead of adding to it.
                page = 1;
                getAccountDetail();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page advances before the request and is rolled back if the request fails.
                page++;
                getAccountDetail();
            }
        });
    }

    @Override
    public void initData() {
        // The first load asks for page 1 with an empty years filter.
        getAccountDetail();
    }

    @Override
    public void sendReq(String url) {
        Map<String, String> params = null;


        if (url.equals("Account.details")) {
            // years and page are read when the request is built, so any month pick or page change
            // must happen before sendReq.
            params = UrlUtils.Accountdetails(UserData.getInstance().getUser_id(), years, page + "");
        }


        myHttpUtils.initHeader(url, false);
        myHttpUtils.xutilsPost(url, params, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String url, String result) {
                // The callback does not know which gesture started the request, so it ends both
                // the refresh animation and the load-more animation.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // The parsed response is kept in a field because handleMessage reads it later,
                // once mHandler delivers the message.
                accountInfoData = gson.fromJson(result, ReceivedData.InfoData.class);
                if (accountInfoData.status.equals("success")) {
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);

                } else {
                    // Undoes the page++ of a failed load more: if the request for page 3 fails,
                    // page goes back to 2, and the next pull asks for 3 again. Page 1 is never
                    // lowered.
                    if (page > 1) page--;
                    ToastUtil.show(mContext, accountInfoData.error);
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // A request that fails outright rolls page back the same way as an error response.
                if (page > 1) page--;
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    ReceivedData.InfoData accountInfoData;


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:

                try {
                    isShowProgress = false;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    // An exception while building the rows is caught and printed instead of ending
                    // the activity.
                    SetAdapter(accountInfoData.data);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
        return false;
    }


    /**
     * Merges one page of rows into list and keeps the adapter in step with it, creating the
     * adapter on the first page that has rows.
     */
    private void SetAdapter(List<Info.MoneyLogs> moneyLogs) {
        // An empty page shows ll_has. An empty first page (a refresh or a new month) also empties
        // the list; an empty later page keeps the rows already shown.
        if (moneyLogs == null || moneyLogs.size() <= 0) {
            ll_has.setVisibility(View.VISIBLE);
            if (page == 1 && adapter != null) adapter.clear();
        } else {
            ll_has.setVisibility(View.GONE);
            // On page 1 the old rows are removed first, so after a refresh or a new month they are
            // not shown twice.
            if (page == 1) {
                list.clear();
            }
            list.addAll(moneyLogs);
            if (adapter == null) {
                // Each row shows the time, the title, the amount in color_ff5, and the running
                // total formatted into spread_account_banlances_y.
                adapter = new BaseRecyclerAdapter<Info.MoneyLogs>(mContext, list, R.layout.item_shop_finance_manage) {
                    @Override
                    public void convert(BaseRecyclerHolder helper, final Info.MoneyLogs item, int position, boolean isScrolling) {
                        helper.setText(R.id.fm_time, item.create_at);
                        TextView fm_sum_money = (TextView) helper.getView(R.id.fm_sum_money);
                        helper.setText(R.id.fm_name, item.title);
                        helper.setText(R.id.fm_amount, item.amount);
                        helper.setTextColor(R.id.fm_amount, getResources().getColor(R.color.color_ff5));
                        // cur_total + "" turns the value into text for the format argument,
                        // whatever its type.
                        fm_sum_money.setText(String.format(getResources().getString(R.string.spread_account_banlances_y), item.cur_total + ""));
                    }
                };
                recyclerView.setAdapter(adapter);
            } else {
                if (page > 1) {
                    // Only the new tail is announced: with 20 rows already shown and 10 added,
                    // list.size() is 30, so the range starts at 20 and holds 10 items.
                    adapter.notifyItemRangeInserted(list.size() - moneyLogs.size(), moneyLogs.size());
                } else {
                    // Page 1 replaced every row, so the whole list is redrawn.
                    adapter.notifyDataSetChanged();
                }
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    private void getAccountDetail() {
        sendReq("Account.details");
    }

    TimePickerView pvCustomTime;

    private void showTimePv() {
        //时间
        Calendar calendar = Calendar.getInstance();//系统当前时间
        Calendar baseDate = Calendar.getInstance();
        // The picker range runs from this day up to now.
        baseDate.set(2000, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        // setType below enables only the year and month wheels, which matches the year-month text
        // that the selection produces.
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // A new month starts again at page 1, so its rows replace the list.
                page = 1;
                // Both fields get the same year-month text; only years is sent with the request.
                DiscountRecordActivity.this.date = DateUtil.calendar2String(c, DateUtil.FORMAT_YEAR_MONTH);
                years = DateUtil.calendar2String(c, DateUtil.FORMAT_YEAR_MONTH);
                getAccountDetail();


            }
        })
                .setDate(calendar)
                .setRangDate(baseDate, endDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout must contain tv_finish and tv_cancel, which act as the
                        // picker's confirm and cancel buttons.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pvCustomTime != null) {
                                    // returnData passes the wheels' current date to onTimeSelect
                                    // above, which reloads the list; dismiss then closes the
                                    // picker.
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })

                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();

        // A new picker is built on every tap of txt_right.
        pvCustomTime.show();

    }


    @Override
    @OnClick({R.id.txt_left, R.id.txt_right})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:

                showTimePv();
                break;
        }
    }
}
