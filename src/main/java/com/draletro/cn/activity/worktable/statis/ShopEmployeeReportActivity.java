package com.draletro.cn.activity.worktable.statis;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.StaffScore;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Calendar;

/**
 * Staff rewards report (work-table menu -106): the signed-in staff member's performance and
 * customer counts in one month of the shop ("shop_id"), from Report.staffScore. The arrows move
 * the month; it starts at the current one.
 */
public class ShopEmployeeReportActivity extends BaseActivity {

    TextView txtLeft;
    TextView txtTitle;
    TextView tvMonth;
    TextView tvCashAmount;
    TextView tvCardAmount;
    TextView tvLaborAmount;
    TextView tvCostAssigned;
    TextView tvCostUnassigned;
    TextView tvCustomerAssigned;
    TextView tvCustomerUnassigned;

    private String shop_id = "";
    private final Calendar month = Calendar.getInstance();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_employee_report);
    }

    @Override
    public void initView() {
        txtLeft = (TextView) findViewById(R.id.txt_left);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvCashAmount = (TextView) findViewById(R.id.tv_cash_amount);
        tvCardAmount = (TextView) findViewById(R.id.tv_card_amount);
        tvLaborAmount = (TextView) findViewById(R.id.tv_labor_amount);
        tvCostAssigned = (TextView) findViewById(R.id.tv_cost_assigned);
        tvCostUnassigned = (TextView) findViewById(R.id.tv_cost_unassigned);
        tvCustomerAssigned = (TextView) findViewById(R.id.tv_customer_assigned);
        tvCustomerUnassigned = (TextView) findViewById(R.id.tv_customer_unassigned);
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(R.string.sb_employee_report_title);
        txtLeft.setOnClickListener(this);
        findViewById(R.id.tv_prev).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        shop_id = getIntent().getStringExtra("shop_id");
    }

    @Override
    public void initData() {
        sendReq("Report.staffScore");
    }

    @Override
    public void sendReq(final String tag) {
        String years = DateUtil.calendar2String(month, DateUtil.FORMAT_YEAR_MONTH);
        tvMonth.setText(years);
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, UrlUtils.staffScore(shop_id, UserData.getInstance().getStaffid(), years),
                new MyHttpUtils.MyHttpCallBack() {
                    @Override
                    public void onSuccess(String method, String result) {
                        Log.i("==result ==", result);
                        ReceivedData.StaffScoreData data = new Gson().fromJson(result, ReceivedData.StaffScoreData.class);
                        if (StatusUtils.Success(data.status) && data.data != null) {
                            bindValue(data.data);
                        } else {
                            ToastUtil.show(mContext, data.error);
                        }
                    }

                    @Override
                    public void onError(String method, String errorMsg) {
                        Log.i("==errorMsg==", errorMsg);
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
    }

    /** A missing amount shows as 0. */
    private String amount(String value) {
        return value == null ? "0" : value;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_prev:
                month.add(Calendar.MONTH, -1);
                sendReq("Report.staffScore");
                break;
            case R.id.tv_next:
                month.add(Calendar.MONTH, 1);
                sendReq("Report.staffScore");
                break;
        }
    }
}
