/*
 * Shows a paged list of the seller's cash records, optionally filtered by a year and month picked
 * from a wheel dialog. page and years are shared state. Pull-to-refresh resets page to 1,
 * load-more increments it, and picking a month sets years and resets page. Each path then calls
 * getAccountDetail, which posts "Cash.details" with those values. A success reply is parsed into
 * cashInfoData and reaches setUI through message 123456789. setUI replaces the list on page 1,
 * appends on later pages, and steps page back when a later page comes back empty; a failed request
 * steps it back too.
 */
package com.draletro.cn.activity.worktable.finange;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Cash;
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Description:店铺财务管理----明细
 */

public class FmShopAccountActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.fm_account_title_tv)
    TextView accountTitle_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout ll_has;

    private FullyLinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<Cash.Info> adapter;
    /**
     * page is 1-based and sent to the server as a decimal string.
     */
    private int page = 1;
    String shop_id = "0";
    /**
     * date is only the header prefix; it starts as the intent extra and becomes the picked
     * year-month.
     */
    String date = "";
    boolean isShowProgress = true;
    /**
     * years stays empty until a month is picked and is the filter sent with every details request.
     */
    String years = "";
    TimePickerView pvCustomTime;
    ReceivedData.CashInfoData cashInfoData = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_fm_shop_account);
    }

    @Override
    public void initView() {
        // FinanceManageActivity passes an empty date, so the header reads just 明细 until a month is
        // picked.
        shop_id = getIntent().getStringExtra("shop_id");
        date = getIntent().getStringExtra("date");
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("明细");
        accountTitle_tv.setText(date + "明细");
        txtRight.setText("\ue69a");
        txtRight.setTextSize(17f);
        // The right title button is made visible here, and onClick opens the month picker from it.
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));

        mLayoutManager = new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Same row rule as the balance screen: any '-' in amount turns it color_ff5, otherwise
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
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);//下拉刷新功能 true为启用
        refreshLayout.setEnableLoadmore(true);//上拉加载更多功能
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新数据
                page = 1;
                getAccountDetail();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request and lowered again on error or on an empty
                // reply. For example, from page 3 this asks for 4, and an empty answer returns
                // page to 3.
                page++;
                getAccountDetail();
            }
        });
    }

    @Override
    public void initData() {
        getAccountDetail();
    }

    @Override
    public void sendReq(String flag) {
        Map<String, String> map = null;
        if (flag.equals("Cash.details")) {
            // The seller id comes from UserData, not from the shop_id extra; years and page carry
            // the filter and position.
            map = UrlUtils.cashdetails(UserData.getInstance().getSellerid(), years, page + "");
        }
        myHttpUtils.initHeader(flag, false);
        myHttpUtils.xutilsPost(flag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                refreshLayout.finishRefresh();//完成刷新
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // cashInfoData is overwritten by every reply and read later by handleMessage.
                cashInfoData = gson.fromJson(result, ReceivedData.CashInfoData.class);
                if (cashInfoData.status.equals("success")) {
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, cashInfoData.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Rolling back on failure makes the next load-more request the same page again; a
                // failed page-1 refresh leaves the list unchanged.
                if (page > 1) {
                    page--;
                }
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            try {
                isShowProgress = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // data is the list of records for the requested page, passed straight to setUI.
                setUI(cashInfoData.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void setUI(List<Cash.Info> cashInfos) {
        // The placeholder appears only when page 1 is empty, so an empty later page keeps the rows
        // already shown.
        if (page == 1 && (cashInfos == null || cashInfos.size() == 0)) {
            ll_has.setVisibility(View.VISIBLE);
        } else {
            ll_has.setVisibility(View.GONE);
        }
        if (page == 1) {
            // Only page 1 clears, so refreshes and new month filters replace the list while
            // load-more appends.
            adapter.clear();
        }
        adapter.addList(cashInfos);
        // The header is shown whenever the adapter holds rows after this page is added, and it is
        // hidden otherwise.
        if (adapter.getList().size() > 0 && adapter.getList() != null) {
            accountTitle_tv.setText(date + "明细");
            accountTitle_tv.setVisibility(View.VISIBLE);
        } else {
            accountTitle_tv.setVisibility(View.GONE);
        }
        //如果pager自增了  并且没有数据了 还原pager
        if (page > 1 && (cashInfos == null || cashInfos.size() == 0)) {
            // For example, if load-more moved page to 4 and nothing came back, page returns to 3
            // and the next pull asks for 4 again.
            page--;
            ToastUtil.show(mContext, "暂无更多数据");
        }
    }

    private void getAccountDetail() {
        sendReq("Cash.details");
    }

    /**
     * 选择年月
     */
    private void showTimePv() {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The picker opens on the current month, taken from selectedDate.
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable month is January 2000. The latest is the current month.
        startDate.set(2000, Calendar.JANUARY, 1);
        // endDate is the current moment, so months later than this one cannot be picked.
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Both date and years get the same year-month string: date feeds the header text,
                // and years the request filter.
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                FmShopAccountActivity.this.date = DateUtil.calendar2String(c, DateUtil.FORMAT_YEAR_MONTH);
                years = DateUtil.calendar2String(c, DateUtil.FORMAT_YEAR_MONTH);
                // Resetting page makes the filtered results replace the current list.
                page = 1;
                getAccountDetail();
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pvCustomTime != null) {
                                    // returnData reports the wheel's current value to onTimeSelect
                                    // above, and only then is the dialog dismissed.
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))//设置分隔线的颜色
                .build();
        // Each tap on the right button builds and shows a fresh picker, replacing pvCustomTime.
        pvCustomTime.show();
    }

    @OnClick({R.id.txt_left, R.id.txt_right})
    @Override
    public void onClick(View v) {
        // Each case is matched by view id: the left button closes the screen, and the right button
        // opens the month picker.
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                showTimePv();
                break;
        }
    }
}
