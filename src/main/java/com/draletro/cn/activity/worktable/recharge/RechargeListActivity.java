/*
 * Shows a shop's recharge records page by page in a pull-to-refresh list, with a month picker that
 * narrows the records. Refresh, load-more, a month pick and initData each lead into
 * getAccountDetail and sendReq, which post the page number and the chosen month. The callback
 * parses the reply into the shared rcd field and posts a message; handling that message passes
 * rcd.data to setUI. page is shared across these paths: callers set it before sending, and onError
 * or setUI step it back when a later page fails or comes back empty.
 */
package com.draletro.cn.activity.worktable.recharge;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.draletro.cn.bean.recharge.RRecord;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.ChangeTextViewSpace;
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
 *充值记录
 */

public class RechargeListActivity extends BaseActivity
{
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
    private BaseRecyclerAdapter<RRecord> adapter;
    /**
     * Page number sent with each request. Refresh and a month pick reset it to 1, load-more
     * raises it before sending, and setUI lowers it again when a later page comes back empty.
     */
    private int page = 1;
    String shop_id = "0";
    TimePickerView pvCustomTime;
    /**
     * Month text read from the intent and replaced by a picker choice; setUI puts it into the
     * detail caption.
     */
    String date = "";
    boolean isShowProgress = true;
    /**
     * Month sent with each request; it keeps its value until a month is picked, and is then set to
     * the same text as date.
     */
    String years = "";
    /**
     * Last parsed reply, written by the network callback and read by handleMessage, so setUI
     * renders whichever response arrived last.
     */
    ReceivedData.RRecordData rcd = null;

    @Override
    public void initContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.shop_activity_fm_shop_account);
    }

    @Override
    public void initView()
    {
        shop_id = getIntent().getStringExtra("shop_id");
        date = getIntent().getStringExtra("date");

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("充值记录");
        accountTitle_tv.setVisibility(View.GONE);
        txtRight.setText("\ue69a");
        txtRight.setTextSize(17);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));

        mLayoutManager = new FullyLinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Each row shows avatar, name, amount, gift amount, a phone number or a fallback, and the
        // creation time formatted into a resource template.
        adapter = new BaseRecyclerAdapter<RRecord> (mContext, R.layout.item_recharge_record_info) {
            @Override
            public void convert(BaseRecyclerHolder holder, final RRecord data, final int position, boolean isScrolling)
            {
                holder.setImageHead(R.id.iv_head, data.head_ico, true);
                holder.setText(R.id.tv_nikename, data.user_name);
                holder.setText(R.id.tv_amount, data.amount + "元");
                holder.setText(R.id.tv_give_amount, "赠送: " + data.give_amount + "元");
                ChangeTextViewSpace mPhone = holder.getView(R.id.tv_phone);
                // An empty or missing mobile number shows the no_set string rather than a blank
                // field.
                if (!TextUtils.isEmpty(data.mobile)) {
                    mPhone.setText(data.mobile);
                } else {
                    mPhone.setText(getResources().getString(R.string.no_set));
                }
                mPhone.setSpacing(1);
                ChangeTextViewSpace mTime = holder.getView(R.id.tv_bindtime);
                mTime.setText(String.format(getResources().getString(R.string.spread_bindtime), data.create_at));
                mTime.setSpacing((float) 1.2);
            }
        };
        recyclerView.setAdapter(adapter);


        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // With auto load-more off, the next page is fetched only when the user pulls up, not
        // merely when the list reaches its end.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // Refresh starts again from the first page; setUI then clears the adapter before
                // adding the reply.
                page = 1;
                getAccountDetail();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout)
            {
                // Raised before sending; if the request fails or the reply is empty, the number is
                // lowered back.
                page++;
                getAccountDetail();
            }
        });
    }

    @Override
    public void initData()
    {
        getAccountDetail();
    }

    @Override
    public void sendReq(String flag)
    {
        Map<String, String> params = null;
        // Only this flag builds parameters: the seller id from UserData, the chosen month and the
        // page number as a string. Any other flag posts with null params.
        if (flag.equals("Recharge.sellerRecord")) {//充值记录
            params = UrlUtils.cashdetails(UserData.getInstance().getSellerid(), years, page + "");
        }

        myHttpUtils.initHeader(flag, false);
        myHttpUtils.xutilsPost(flag, params, new MyHttpUtils.MyHttpCallBack()
        {
            @Override
            public void onSuccess(String method, String result)
            {
                // Both indicators are stopped whichever action started the request, since the
                // callback cannot tell refresh from load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

                Log.i("==result ==", result);
                Gson gson = new Gson();
                // The reply is stored in the field rather than a local so that handleMessage can
                // read it after the message hop.
                rcd = gson.fromJson(result, ReceivedData.RRecordData.class);
                if (rcd.status.equals("success")) {
                    Message msg = new Message();
                    // 123456789 is the code handleMessage checks before it renders rcd.data.
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    // A non-success status shows the server's error text and leaves the list and
                    // page as they were.
                    ToastUtil.show(mContext, rcd.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg)
            {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Undoes the increment from a failed load-more, and page 1 is never lowered.
                // Example: page 3 fails, page goes back to 2, and the next pull asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        if (msg.what == 123456789) {
            try {
                isShowProgress = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Exceptions thrown while rendering are printed and swallowed, so a malformed
                // reply does not crash the activity.
                setUI(rcd.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false reports the message as not consumed.
        return false;
    }

    private void setUI(List<RRecord> list)
    {
        // The empty-state view appears only when the first page has nothing; an empty later page
        // keeps the existing rows on screen.
        if (page == 1 && (list == null || list.size() == 0)) {//首次加载数据为空显示暂无
            ll_has.setVisibility(View.VISIBLE);
        } else {
            ll_has.setVisibility(View.GONE);
        }
        // Page 1 replaces the list; later pages are appended to it.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addList(list);

        if (adapter.getList().size() > 0 && adapter.getList() != null) {
            accountTitle_tv.setText(date + "明细");
            accountTitle_tv.setVisibility(View.GONE);
        } else {
            accountTitle_tv.setVisibility(View.GONE);
        }
        // Example: with two pages shown, load-more sets page to 3. The empty reply adds nothing,
        // page falls back to 2 and a toast says there is no more data, so the next pull asks for
        // page 3 again.
        if (page > 1 && (list == null || list.size() == 0)) {
            page--;
            ToastUtil.show(mContext, "暂无更多数据");
        }
    }

    private void getAccountDetail()
    {
        // Single request path shared by initData, refresh, load-more and month selection.
        sendReq("Recharge.sellerRecord");//充值记录
    }

    private void showTimePv()
    {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from January 2000 to the current moment, and the picker opens on
        // the current date.
        startDate.set(2000, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v)
            {//选中事件回调
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // date and years both take the year-month text of the chosen day, so the caption
                // and the request filter stay in step.
                RechargeListActivity.this.date = DateUtil.calendar2String(cal, DateUtil.FORMAT_YEAR_MONTH);
                RechargeListActivity.this.years = DateUtil.calendar2String(cal, DateUtil.FORMAT_YEAR_MONTH);
                // Another month lists from its first page.
                page = 1;
                getAccountDetail();
            }
        })

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v)
                    {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvcancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v)
                            {
                                // returnData hands the wheel selection to onTimeSelect, which
                                // sends the new request; dismiss then closes the picker.
                                if (pvCustomTime != null) {
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });

                        tvcancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v)
                            {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2)
                .setType(new boolean[]{true, true, false, false, false, false})//年月日时分秒 的显示与否
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        // A new picker is built and shown each time the right title view is tapped.
        pvCustomTime.show();
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right})
    public void onClick(View view)
    {
        // The left title view closes the screen, and the right one opens the month picker.
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                //自定义时间
                showTimePv();
                break;
        }
    }
}
