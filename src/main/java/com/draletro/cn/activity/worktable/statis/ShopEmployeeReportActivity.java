/*
 * Shows one month of figures for the signed-in staff member. The shown month lives in a Calendar
 * that is formatted, displayed and sent with each request. A successful reply fills the amount and
 * customer fields and replaces the ranking list that the adapter reads. The arrows move the
 * Calendar by one month and request again.
 */
package com.draletro.cn.activity.worktable.statis;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Staff;
import com.draletro.cn.bean.StaffScore;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Staff rewards report (work-table menu -106): the signed-in staff member's performance and
 * customer counts in one month of the shop ("shop_id"), with the staff ranking, from
 * Report.staffScore. The arrows move the month; it starts at the current one.
 */
public class ShopEmployeeReportActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.tv_month)
    TextView tvMonth;
    @ViewInject(R.id.tv_cash_amount)
    TextView tvCashAmount;
    @ViewInject(R.id.tv_card_amount)
    TextView tvCardAmount;
    @ViewInject(R.id.tv_labor_amount)
    TextView tvLaborAmount;
    @ViewInject(R.id.tv_cost_assigned)
    TextView tvCostAssigned;
    @ViewInject(R.id.tv_cost_unassigned)
    TextView tvCostUnassigned;
    @ViewInject(R.id.tv_customer_assigned)
    TextView tvCustomerAssigned;
    @ViewInject(R.id.tv_customer_unassigned)
    TextView tvCustomerUnassigned;
    @ViewInject(R.id.rv_rank)
    RecyclerView rvRank;

    /**
     * Read from the "shop_id" extra in initView and sent with every request.
     */
    private String shop_id = "";
    /**
     * Starts at the current date; only its year and month go out, formatted with
     * DateUtil.FORMAT_YEAR_MONTH.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * The adapter is built on this very list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private final List<Staff> ranks = new ArrayList<>();
    private BaseRecyclerAdapter<Staff> rankAdapter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_employee_report);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(R.string.sb_employee_report_title);
        shop_id = getIntent().getStringExtra("shop_id");

        rvRank.setNestedScrollingEnabled(false);
        rvRank.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rankAdapter = new BaseRecyclerAdapter<Staff>(mContext, ranks, R.layout.item_employee_rank) {
            @Override
            public void convert(BaseRecyclerHolder holder, Staff item, int position, boolean isScrolling) {
                // The rank shown is the position plus one, so the order of rank_list from the
                // server is the ranking: the first entry shows 1.
                holder.setText(R.id.tv_rank, String.valueOf(position + 1));
                holder.setImageHead(R.id.iv_head, item.staff_ico, true);
                holder.setText(R.id.tv_name, item.staff_name);
                // The total passes through amount, so a missing value shows 0.
                holder.setText(R.id.tv_amount, amount(item.total_amount));
            }
        };
        rvRank.setAdapter(rankAdapter);
    }

    @Override
    public void initData() {
        sendReq("Report.staffScore");
    }

    @Override
    public void sendReq(final String tag) {
        // The month is formatted once and used for both the label and the request, so the two
        // match; the label changes before the reply arrives.
        String years = DateUtil.calendar2String(month, DateUtil.FORMAT_YEAR_MONTH);
        tvMonth.setText(years);
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, UrlUtils.staffScore(shop_id, UserData.getInstance().getStaffid(), years),
                new MyHttpUtils.MyHttpCallBack() {
                    @Override
                    public void onSuccess(String method, String result) {
                        Log.i("==result ==", result);
                        ReceivedData.StaffScoreData data = new Gson().fromJson(result, ReceivedData.StaffScoreData.class);
                        // A success without data shows data.error like a failure and leaves the
                        // previous figures on screen.
                        if (StatusUtils.Success(data.status) && data.data != null) {
                            bindValue(data.data);
                        } else {
                            ToastUtil.show(mContext, data.error);
                        }
                    }

                    @Override
                    public void onError(String method, String errorMsg) {
                        Log.i("==errorMsg==", errorMsg);
                        ToastUtil.show(mContext, errorMsg);
                    }
                }, false);
    }

    private void bindValue(StaffScore score) {
        tvCashAmount.setText(amount(score.cash_amount));
        tvCardAmount.setText(amount(score.card_amount));
        tvLaborAmount.setText(amount(score.labor_amount));
        tvCostAssigned.setText(amount(score.cost_assigned));
        tvCostUnassigned.setText(amount(score.cost_unassigned));
        tvCustomerAssigned.setText(String.valueOf(score.customer_assigned));
        tvCustomerUnassigned.setText(String.valueOf(score.customer_unassigned));
        // Clearing first means a reply without rank_list empties the ranking instead of keeping
        // the previous month's.
        ranks.clear();
        if (score.rank_list != null) {
            ranks.addAll(score.rank_list);
        }
        // The list was refilled in place, so notifying the adapter is enough for it to redraw.
        rankAdapter.notifyDataSetChanged();
    }

    /** A missing amount shows as 0. */
    private String amount(String value) {
        return value == null ? "0" : value;
    }

    @Override
    public void onClick(View v) {
    }

    @Event(value = {R.id.txt_left, R.id.tv_prev, R.id.tv_next})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_prev:
                // Calendar.add rolls the year over: January minus one month gives December of the
                // previous year, and the request goes out for that month.
                month.add(Calendar.MONTH, -1);
                sendReq("Report.staffScore");
                break;
            case R.id.tv_next:
                // The same in the other direction: December plus one month gives January of the
                // next year.
                month.add(Calendar.MONTH, 1);
                sendReq("Report.staffScore");
                break;
        }
    }
}
