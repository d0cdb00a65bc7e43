/*
 * Per-month count summary screen. initData first builds a fixed five-row list, then binds it to
 * the outer recycler, then fills the user's head image, nickname and current year-month from
 * UserData. Each outer row shows a title, a day count and a nested list. Tapping the first row
 * opens CalendarActivity, while tapping any other row flips its expanded flag and rebinds it.
 * Tapping tv_time opens a year-month picker that writes its choice into date and tv_time, and
 * sendReq posts the seller order-record request and keeps the parsed items in list.
 */
package com.draletro.cn.fragment.punch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.punch.CalendarActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.CountBean;
import com.draletro.cn.bean.WorkOrder;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_count)
public class CountFrament extends BFragment {
    /**
     * Static, so one value is shared by every instance; it is sent as the status parameter of the
     * order-record request.
     */
    public static int status = 0;
    /**
     * Filled by the Butter Knife binder, which also routes its clicks to onClick, unlike the
     * xUtils-injected views here.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Points at the nested recycler of whichever row convert bound last; initRvItem works on this
     * field, so it must be set just before that call.
     */
    SwipeMenuRecyclerView rv_item;
    private BaseRecyclerAdapter<CountBean> adapter;
    List<CountBean> cbList;
    private LinearLayoutManager mLayoutManager, llayoutManager;
    TimePickerView pvCustomTime;
    /**
     * Stays empty until the picker reports a selection.
     */
    private String date = "";
    @ViewInject(R.id.iv_head_my)
    CircleImgView iv_head_my;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    public UserData instance;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        // cbList must exist before initRecycleView hands it to the adapter.
        moniData();
        initRecycleView();
        instance = UserData.getInstance();
        initValue(instance);
    }


    private void initValue(UserData instance) {
        UIUtils.loadImgHead(mContext, instance.getHead_ico(), iv_head_my, true);
        tv_name.setText(instance.getNickname());
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = 1 + c.get(Calendar.MONTH);//记住月份要加1；否则。月份会不对哦；
        // Example: calendar month index 2 becomes 3, so the label is the year, a dash and 3, with
        // no zero padding.
        tv_time.setText(year + "-" + month);
    }

    /**
     * Builds fixed rows in display order. The first two rows share one single-entry item list, and
     * the last three use the constructor without an item list.
     */
    private void moniData() {
        cbList = new ArrayList<CountBean>();
        List<CountBean.CountItem> ciList=new ArrayList<>();
        CountBean.CountItem item=new CountBean.CountItem();
        item.time="2019-01-07 (星期六)";
        ciList.add(item);

        CountBean cb1=new CountBean("出勤天数","1",false,ciList);
        CountBean cb2=new CountBean("休息天数","1",false,ciList);
        CountBean cb3=new CountBean("迟到","0",false);
        CountBean cb4=new CountBean("早退","0",false);
        CountBean cb5=new CountBean("旷工","0",false);
        cbList.add(cb1);
        cbList.add(cb2);
        cbList.add(cb3);
        cbList.add(cb4);
        cbList.add(cb5);
    }

    /**
     * Read from UserData once, when the fragment object is constructed, so this instance does not
     * see a later seller change.
     */
    private String seller_id = UserData.getInstance().getSellerid();
    /**
     * Never advanced in this class, so every request asks for page 1.
     */
    private int page = 1;

    @Override
    protected void sendReq(String requestCode) {

        // Any other request code leaves the map null, and it is posted that way.
        Map<String, String> paramsMap = null;
        if (requestCode.equals("getSellerOrderRecord")) {
            paramsMap = UrlUtils.workOrder(seller_id, status + "", "", page + "");
        }
        myHttpUtils.initHeader(requestCode);
        myHttpUtils.xutilsPost(requestCode, paramsMap, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {

                Gson gson = new Gson();
                Log.e("==result ct==",result);

                if (requestCode.equals("getSellerOrderRecord")) {
                    // The raw body is parsed into WorkOrderData. On a success status the items
                    // replace list; otherwise the server's error text is shown as a toast.
                    ReceivedData.WorkOrderData wod = gson.fromJson(result, ReceivedData.WorkOrderData.class);
                    if (StatusUtils.Success(wod.status)) {
                        list = wod.data.getList();

                    } else {
                        ToastUtil.show(mContext, wod.error);
                    }
                }

            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.e("==errorMsg==",errorMsg);

            }
        }, false);
    }


    /**
     * Replaced, not appended, on each successful order-record response.
     */
    List<WorkOrder.WOItem> list;

    /**
     * Sets up the outer list vertically with a divider, then attaches an adapter over cbList that
     * builds each row's nested list while binding it.
     */
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Turns off nested-scroll dispatch so the list does not scroll separately from its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        adapter = new BaseRecyclerAdapter<CountBean>(mContext, cbList, R.layout.item_count) {
            @Override
            public void convert(BaseRecyclerHolder holder, CountBean item, int position, boolean isScrolling) {
                // Overwrites rv_item with this row's nested recycler, which initRvItem then
                // configures.
                rv_item = holder.getView(R.id.rv_item);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_day = holder.getView(R.id.tv_day);
                ImageView iv_top = holder.getView(R.id.iv_top);
                tv_name.setText(item.getTitle());
                tv_day.setText(item.getDay());
                initRvItem(item.getCiList());
                // The first row always shows the same arrow and never changes its nested list's
                // visibility.
                if (position==0){
                    iv_top.setImageResource(R.mipmap.img_rightback);
                }else {
                    // Expanded rows show one arrow icon and the nested list. Collapsed rows show
                    // the other icon and hide the list with GONE, so it takes no space.
                    if (item.isIstop()) {
                        iv_top.setImageResource(R.mipmap.quanziyoujiantouxiao);
                        rv_item.setVisibility(View.VISIBLE);
                    } else {
                        iv_top.setImageResource(R.mipmap.quanziyoujiantouxiaob);
                        rv_item.setVisibility(View.GONE);
                    }
                }

                // A new listener is set on each bind, capturing this row's position and item.
                holder.getView(R.id.rl_show).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position==0){
                            UIHelper.startActivity(mContext,CalendarActivity.class);
                        }else {
                            // Flipping the flag and calling notifyItemChanged reruns convert for
                            // this row, which swaps the arrow and shows or hides the nested list.
                            item.setIstop(!item.isIstop());
                            notifyItemChanged(position);
                        }

                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Creates a new layout manager and adapter for the current rv_item each time a row is bound;
     * the divider is added only once per inner list.
     */
    private void initRvItem(List<CountBean.CountItem> list) {
        llayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_item.setNestedScrollingEnabled(false);
        rv_item.setHasFixedSize(true);
        rv_item.setLayoutManager(llayoutManager);
        // Rows are rebound on scrolling and on every toggle, so without this check each bind would
        // stack another divider.
        if (rv_item.getItemDecorationCount() == 0) {
            rv_item.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        }
        // Only the adapter from the most recent bind stays in this field.
        itemadapter = new BaseRecyclerAdapter<CountBean.CountItem>(mContext, list, R.layout.item_count_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, CountBean.CountItem item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_time, item.time);
            }
        };
        rv_item.setAdapter(itemadapter);
    }


    private BaseRecyclerAdapter<CountBean.CountItem> itemadapter;

    /**
     * Builds and shows a new picker on each call. It opens at the present, limits choices to the
     * span from the fixed start year in startDate up to now, and enables only the year and month
     * wheels.
     */
    private void showTimePv() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000,Calendar.JANUARY,1);
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar picked=Calendar.getInstance();
                picked.setTime(date);
                // Formats the choice with DateUtil's year-month pattern, keeps it in date and
                // shows it in tv_time.
                CountFrament.this.date = DateUtil.calendar2String(picked, DateUtil.FORMAT_YEAR_MONTH);
                tv_time.setText(CountFrament.this.date);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker fire onTimeSelect with the current
                                // wheel values before it closes.
                                if (pvCustomTime!=null){
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes without returnData, so date and tv_time keep their
                                // old values.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier((float) 2.0)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        pvCustomTime.show();
    }

    /**
     * Reached through the binder's debounced listener on tv_time, and only that id has a case.
     */
    @OnClick({R.id.tv_time})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                showTimePv();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
