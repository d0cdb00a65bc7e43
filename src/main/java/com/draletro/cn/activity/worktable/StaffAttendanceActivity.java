/*
 * Shows one day's staff attendance for the current seller: summary counts, a progress ring and a
 * list of staff rows. On start, initData fills the date labels and datetime with today's date and
 * posts "Seller.attendance". Pull-to-refresh and the date picker repeat that request with page
 * reset to 1. A successful reply is parsed into rsaData and a message code is sent to mHandler;
 * handleMessage reacts to that code by reading rsaData and filling the summary and the list. page
 * decides whether SetAdapter replaces the list entries or appends to them.
 */
package com.draletro.cn.activity.worktable;

import android.graphics.Color;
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

import com.bigkoo.pickerview.TimePickerView;
import com.bolex.circleprogresslibrary.CircleProgressView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.StaffAttendance;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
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

public class StaffAttendanceActivity extends BaseActivity {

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
    @BindView(R.id.circleProgressView)
    CircleProgressView circleProgressView;
    @BindView(R.id.tv_l)
    TextView tv_l;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_cd_num)
    TextView tv_cd_num;
    @BindView(R.id.tv_zt_num)
    TextView tv_zt_num;
    @BindView(R.id.tv_qj_num)
    TextView tv_qj_num;
    @BindView(R.id.tv_qq_num)
    TextView tv_qq_num;
    @BindView(R.id.tv_y)
    TextView tv_y;
    @BindView(R.id.tv_m)
    TextView tv_m;
    @BindView(R.id.tv_d)
    TextView tv_d;
    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter built in SetAdapter wraps this same list, so the list is cleared and refilled in
     * place rather than replaced.
     */
    private List<StaffAttendance.Staff> list = new ArrayList<>();
    private BaseRecyclerAdapter<StaffAttendance.Staff> adapter;
    /**
     * A value of 1 means the next reply replaces the list, and any higher value means it is
     * appended.
     */
    int page = 1;
    int limit = 10;
    /**
     * Written in onSuccess and read later in handleMessage, so it holds only the latest parsed
     * reply.
     */
    private ReceivedData.StaffAttendanceData rsaData;
    /**
     * Sent as the date parameter; bindDay overwrites it before the first request, and the picker
     * overwrites it on each choice.
     */
    private String datetime = "2019-03-23";

    private TimePickerView pvCustomTime;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rv_staffattendance);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("员工考勤");
        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {
        // bindDay must run first, because it sets datetime, which sendReq reads, and the month and
        // day labels that bindValue copies into tv_time.
        bindDay();
        sendReq("Seller.attendance");
    }

    private void initRecycleView() {
        mLayoutManager = new FullyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Puts a divider of size 10 in the background colour between the vertical rows.
        recyclerView.addItemDecoration(
                new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.background)));
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // While this stays false, pulling up does not trigger the load-more listener below.
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes SetAdapter clear the list, and show the empty view if the
                // reply has no staff.
                page = 1;
                sendReq("Seller.attendance");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Moves past the first page so that SetAdapter appends; the request map itself
                // carries only the seller id and datetime.
                if (page == 1)
                    page = 2;
                sendReq("Seller.attendance");
            }
        });
    }

    @Override
    public void sendReq(final String tag) {
        Map map = null;
        if (tag.equals("Seller.attendance")) {
            // Only "Seller.attendance" builds parameters; any other tag posts a null map.
            map = UrlUtils.attendance(UserData.getInstance().getSellerid() + "", datetime);
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Both finishers run on every reply, so whichever gesture started the request
                // stops its indicator.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result==", result);
                Gson gson = new Gson();
                // If result does not parse as StaffAttendanceData, fromJson throws here and no
                // message is sent.
                rsaData = gson.fromJson(result, ReceivedData.StaffAttendanceData.class);
                // Only the status "success" updates the screen; any other status shows the reply's
                // error text as a toast.
                if (rsaData.status.equals("success")) {
                    Message msg = new Message();
                    // This code only has to match the one that handleMessage checks; the rows are
                    // rebuilt from rsaData, not from the message.
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, rsaData.error);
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
            // Reads the shared rsaData, so it reflects the most recent successful reply at the
            // time the message is handled.
            StaffAttendance data = rsaData.data;
            bindValue(data);
            SetAdapter(data.staff_list);
        }
        return true;
    }

    private void bindValue(StaffAttendance data) {
        StaffAttendance.OverView overview = data.overview;

        tv_cd_num.setText(overview.be_late);
        tv_zt_num.setText(overview.leave_early);
        tv_qj_num.setText(overview.rest_time);
        tv_qq_num.setText(overview.absence);
        // Joins the month and day labels, so "3月" and "5日" give "3月5日"; bindDay or the picker must
        // have set them first.
        tv_time.setText(tv_m.getText().toString() + tv_d.getText().toString());
        tv_l.setText(overview.attendance + "/");
        tv_r.setText("" + overview.total_staff);

        // Worked case: an attendance of 7 out of a total_staff of 10 gives 7/10*100 = 70.0, cast
        // to 70. The cast truncates, so 2 of 3 gives 66, not 67.
        float total = Float.valueOf(overview.total_staff);
        float attendance = Float.valueOf(overview.attendance);
        int pro = (int) (attendance / total * 100);
        Log.e("==pro==", "" + pro);
        circleProgressView.setProgress(pro);
    }

    private void bindDay() {
        // Two Calendar instances are read, the year from one and the month and day from the other;
        // both hold the current time.
        Calendar instance = Calendar.getInstance(); // 当前日期
        Calendar c = Calendar.getInstance();
        int nian = instance.get(Calendar.YEAR); // 获取年
        int yue = 1 + c.get(Calendar.MONTH); // 获取月份，0表示1月份
        int ri = c.get(Calendar.DAY_OF_MONTH); // 获取当前天数
        tv_y.setText(nian+"年");
        tv_m.setText(yue+"月");
        tv_d.setText(ri+"日");
        // datetime is built without zero padding, so month index 2 becomes 3 and a day of 5 stays
        // a single digit.
        datetime = nian+"-"+yue+"-"+ri;
    }

    private void SetAdapter(List<StaffAttendance.Staff> data) {
        // The empty placeholder shows only for an empty first page; an empty later page leaves the
        // existing rows visible.
        if (page == 1 && (data == null || data.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        if (page == 1) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        // The adapter is created once, on the first reply, around the shared list; later replies
        // only notify it.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<StaffAttendance.Staff>(mContext, list, R.layout.layout_staffattendance_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, StaffAttendance.Staff item, int position, boolean isScrolling) {
                    holder.setImageHead(R.id.iv_head, item.nickavatar, true);
                    // Shows the name and the job number joined by a space.
                    holder.setText(R.id.tv_jobnum, item.name + " "+ item.job_num);
                    holder.setText(R.id.tv_job, item.job);
                    holder.setText(R.id.tv_cdnum, item.be_late);
                    holder.setText(R.id.tv_zt_num, item.leave_early);
                    holder.setText(R.id.tv_qj_num, item.rest_time);
                    holder.setText(R.id.tv_qq_num, item.absence);
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            if (page > 1) {
                page++;
                // The inserted range starts at the old size: 10 existing rows plus 5 new ones give
                // a list.size() of 15, a start of 10 and a count of 5.
                adapter.notifyItemRangeInserted(list.size() - data.size(), data.size());
            } else {
                // A first page replaces every row, so the whole set is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Builds a fresh year-month-day picker, starting at the current date, each time ll_time is
     * tapped; choosing a date reruns the request for that day.
     */
    private void getBirthDay(){
        Calendar instance = Calendar.getInstance(); // 当前日期
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                datetime = StringUtils.getTime(date);
                // Expects StringUtils.getTime to give the year, month and day separated by "-";
                // with fewer than three parts, ymd[2] throws.
                String[] ymd = datetime.split("-");
                tv_y.setText(ymd[0]+"年");
                tv_m.setText(ymd[1]+"月");
                tv_d.setText(ymd[2]+"日");
                // Reset to 1 so that the new day's staff replace the old list.
                page = 1;
                sendReq("Seller.attendance");
            }
        })
                .setCancelColor(UIUtils.getColor(R.color.text_99))
                .setSubmitColor(UIUtils.getColor(R.color.text_99))
                .setDate(instance).setLineSpacingMultiplier(2.0f).setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333")).setDividerColor(Color.parseColor("#EEEEEE")).build();
        pvCustomTime.show();
    }

    @OnClick({R.id.txt_left, R.id.txt_right, R.id.ll_time})
    @Override
    public void onClick(View v) {
        // Both title-bar buttons close the screen, and only ll_time opens the picker; any other id
        // falls through with no action.
        switch (v.getId()) {
            case R.id.ll_time:
                getBirthDay();
                break;
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                finish();
                break;
        }
    }
}
