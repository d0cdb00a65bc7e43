/*
 * Shows a month calendar and, below it, the clock-in and clock-out records of one chosen day for
 * the current user and seller. initData registers the activity as the calendar's select,
 * month-change and intercept listener, builds an empty record list, fills the user header and
 * posts one punchInCalendar request. The reply's per-day list is kept in list, and today's records
 * are copied into punchBeans. Later taps on a date refill punchBeans from that same list without
 * another request. Both paths share the time field as the date key and end in initRecycleView,
 * which rebuilds the adapter over punchBeans.
 */
package com.draletro.cn.activity.worktable.punch;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.PunchBean;
import com.draletro.cn.bean.PunchList;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements three CalendarView callbacks. The listeners are only registered in initData, so none
 * of these methods fire before it runs.
 */
public class CalendarActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {
    
    private String TAG = "PunchFrament";
    /**
     * Maps the calendar's weekday number, as a string from "0" to "6", to the Chinese character
     * shown after 星期; "0" is Sunday (日). Filled in initData.
     */
    private Map<String, String> dayMap = new HashMap<>();
    private LinearLayoutManager mLayoutManager;
    private UserData instance;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mLocationClient;
    
    /**
     * Request time in whole seconds, taken once in initData and sent with the punchInCalendar
     * request.
     */
    private long mtime;
    /**
     * Per-day records from the last successful reply. onCalendarSelect searches it by date, so a
     * tap before the reply arrives finds nothing to show.
     */
    private List<PunchList.Day> list = new ArrayList<>();
    private BaseRecyclerAdapter<PunchBean> adapter;
    List<PunchBean> punchBeans = new ArrayList<>();
    /**
     * Read once when the activity object is constructed, so the request uses the seller id set at
     * that moment.
     */
    private String seller_id = UserData.getInstance().getSellerid();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_calendar);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // The title uses today's month and day; the leading space in the pattern becomes part of
        // the formatted argument.
        txtTitle.setText(String.format(getResources().getString(R.string.add_kqyl),
                new SimpleDateFormat(" MM-dd").format(new Date())));
        txtRight.setVisibility(View.INVISIBLE);
        // Starts the scroll view at the top so the calendar is in view first.
        nsv.smoothScrollTo(0, 0);
    }

    @Override
    public void initData() {
        calendarView.getCurYear();
        calendarView.getCurMonth();
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 1997; i < 2082; i++) {
            for (int j = 1; j <= 12; j++) {
                map.put(getSchemeCalendar(i, j, 1, 0xFF40db25, "").toString(),
                        getSchemeCalendar(i, j, 1, 0xFF40db25, ""));
    
                map.put(getSchemeCalendar(i, j, 2, 0xFFe69138, "").toString(),
                        getSchemeCalendar(i, j, 2, 0xFFe69138, ""));
    
                map.put(getSchemeCalendar(i, j, 3, 0xFFdf1356, "").toString(),
                        getSchemeCalendar(i, j, 3, 0xFFdf1356, ""));
    
                map.put(getSchemeCalendar(i, j, 4, 0xFFaacc44, "").toString(),
                        getSchemeCalendar(i, j, 4, 0xFFaacc44, ""));
    
                map.put(getSchemeCalendar(i, j, 5, 0xFFbc13f0, "").toString(),
                        getSchemeCalendar(i, j, 5, 0xFFbc13f0, ""));
    
                map.put(getSchemeCalendar(i, j, 6, 0xFF542261, "").toString(),
                        getSchemeCalendar(i, j, 6, 0xFF542261, ""));
    
                map.put(getSchemeCalendar(i, j, 7, 0xFF4a4bd2, "").toString(),
                        getSchemeCalendar(i, j, 7, 0xFF4a4bd2, ""));
    
                map.put(getSchemeCalendar(i, j, 8, 0xFFe69138, "").toString(),
                        getSchemeCalendar(i, j, 8, 0xFFe69138, ""));
    
                map.put(getSchemeCalendar(i, j, 9, 0xFF542261, "").toString(),
                        getSchemeCalendar(i, j, 9, 0xFF542261, ""));
    
                map.put(getSchemeCalendar(i, j, 10, 0xFF87af5a, "").toString(),
                        getSchemeCalendar(i, j, 10, 0xFF87af5a, ""));
    
                map.put(getSchemeCalendar(i, j, 11, 0xFF40db25, "").toString(),
                        getSchemeCalendar(i, j, 11, 0xFF40db25, ""));
    
                map.put(getSchemeCalendar(i, j, 12, 0xFFcda1af, "").toString(),
                        getSchemeCalendar(i, j, 12, 0xFFcda1af, ""));
    
                map.put(getSchemeCalendar(i, j, 13, 0xFF95af1a, "").toString(),
                        getSchemeCalendar(i, j, 13, 0xFF95af1a, ""));
    
                map.put(getSchemeCalendar(i, j, 14, 0xFF33aadd, "").toString(),
                        getSchemeCalendar(i, j, 14, 0xFF33aadd, ""));
    
                map.put(getSchemeCalendar(i, j, 15, 0xFF1aff1a, "").toString(),
                        getSchemeCalendar(i, j, 15, 0xFF1aff1a, ""));
    
                map.put(getSchemeCalendar(i, j, 16, 0xFF22acaf, "").toString(),
                        getSchemeCalendar(i, j, 16, 0xFF22acaf, ""));
    
                map.put(getSchemeCalendar(i, j, 17, 0xFF99a6fa, "").toString(),
                        getSchemeCalendar(i, j, 17, 0xFF99a6fa, ""));
    
                map.put(getSchemeCalendar(i, j, 18, 0xFFe69138, "").toString(),
                        getSchemeCalendar(i, j, 18, 0xFFe69138, ""));
    
                map.put(getSchemeCalendar(i, j, 19, 0xFF40db25, "").toString(),
                        getSchemeCalendar(i, j, 19, 0xFF40db25, ""));
    
                map.put(getSchemeCalendar(i, j, 20, 0xFFe69138, "").toString(),
                        getSchemeCalendar(i, j, 20, 0xFFe69138, ""));
    
                map.put(getSchemeCalendar(i, j, 21, 0xFF40db25, "").toString(),
                        getSchemeCalendar(i, j, 21, 0xFF40db25, ""));
    
                map.put(getSchemeCalendar(i, j, 22, 0xFF99a6fa, "").toString(),
                        getSchemeCalendar(i, j, 22, 0xFF99a6fa, ""));
    
                map.put(getSchemeCalendar(i, j, 23, 0xFF33aadd, "").toString(),
                        getSchemeCalendar(i, j, 23, 0xFF33aadd, ""));
    
                map.put(getSchemeCalendar(i, j, 24, 0xFF40db25, "").toString(),
                        getSchemeCalendar(i, j, 24, 0xFF40db25, ""));
    
                map.put(getSchemeCalendar(i, j, 25, 0xFF1aff1a, "").toString(),
                        getSchemeCalendar(i, j, 25, 0xFF1aff1a, ""));
    
                map.put(getSchemeCalendar(i, j, 26, 0xFF40db25, "").toString(),
                        getSchemeCalendar(i, j, 26, 0xFF40db25, ""));
    
                map.put(getSchemeCalendar(i, j, 27, 0xFF95af1a, "").toString(),
                        getSchemeCalendar(i, j, 27, 0xFF95af1a, ""));
    
                map.put(getSchemeCalendar(i, j, 28, 0xFF40db25, "").toString(),
                        getSchemeCalendar(i, j, 28, 0xFF40db25, ""));
            }
        }
        instance = UserData.getInstance();
        // Dividing milliseconds by 1000 truncates to whole seconds; for example, 12,345 ms becomes
        // 12.
        mtime = System.currentTimeMillis() / 1000;
        dayMap.put("0", "日");
        dayMap.put("1", "一");
        dayMap.put("2", "二");
        dayMap.put("3", "三");
        dayMap.put("4", "四");
        dayMap.put("5", "五");
        dayMap.put("6", "六");
        // Registered before the request is sent, so taps during loading are handled. Until the
        // reply fills list, such a tap shows the empty view.
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        // Builds the list before the request so the empty layout shows while it is in flight.
        // initValue then fills the header from the cached user data.
        initRecycleView();
        initValue(instance);
        sendReq("punchInCalendar");
    }

    private void initValue(UserData instance) {
        UIUtils.loadImgHead(mContext, instance.getHead_ico(), iv_head_my, true);
        tv_name.setText(instance.getNickname());
        tv_seller.setText(instance.getSellername());
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> params = null;
        if (tag.equals("punchInCalendar")) {
            // Sends the seller id, the start time in seconds as a string, and a fixed "1".
            params = UrlUtils.punchInCalendar(seller_id, mtime + "", "1");
            myHttpUtils.initHeader(tag, false);
        }
        
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Gson gson = new Gson();
                if (tag.equals("punchInCalendar")) {
                    ReceivedData.PunchListData punchListData = gson.fromJson(result, ReceivedData.PunchListData.class);
                    // On a failed status the server's error text is toasted, and list and
                    // punchBeans keep their previous contents.
                    if (StatusUtils.Success(punchListData.status)) {
                        // The adapter's list is emptied before reload, so records from an earlier
                        // reply never remain alongside new ones.
                        if (punchBeans != null && punchBeans.size() > 0) {
                            punchBeans.clear();
                        }
                        // Replaces the stored days, possibly with null; every later read checks
                        // for null before use.
                        list = punchListData.data.list;
                        if (list != null && list.size() > 0) {
                            // The key is today's date. Because it is written to the shared time
                            // field, after a reply time holds today rather than any date tapped
                            // earlier.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date d = new Date(System.currentTimeMillis());
                            time = simpleDateFormat.format(d);
                            // Re-joins the three parts, left-padding a one-digit month or day, so
                            // the key has the same two-digit form onCalendarSelect builds; for
                            // example, month 3 becomes 03.
                            String[] split = time.split("-");
                            if (split.length == 3) {
                                if (split[1].length() == 1) {
                                    split[1] = "0" + split[1];
                                }
                                if (split[2].length() == 1) {
                                    split[2] = "0" + split[2];
                                }
                                time = split[0] + "-" + split[1] + "-" + split[2];
                            }
                            // Each matching day clears punchBeans before adding. If several
                            // entries carry today's date, only the last one's records remain.
                            for (PunchList.Day day : list) {
                                if (time.equals(day.date)) {
                                    if (punchBeans != null && punchBeans.size() > 0) {
                                        punchBeans.clear();
                                    }
                                    punchBeans.addAll(day.data);
                                }
                            }
                        }
                        // Rebuilt even when nothing matched, which switches the screen to the
                        // empty layout.
                        initRecycleView();
                    } else {
                        ToastUtil.show(mContext, punchListData.error);
                    }
                }
            }
            
            @Override
            public void onError(String method, String errorMsg) {
                // Network failures only log and toast; list and punchBeans keep their previous
                // contents.
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, "加载失败");
            }
        }, false);
    }

    /**
     * Each call creates a fresh layout manager and adapter over punchBeans, so it must run after
     * punchBeans holds the records to show.
     */
    private void initRecycleView() {
        nsv.smoothScrollTo(0, 0);
        mLayoutManager = new LinearLayoutManager(CalendarActivity.this, LinearLayoutManager.VERTICAL, false);
        // Nested scrolling is off, so the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(mLayoutManager);
        // Shows the empty layout when there are no records and the list layout otherwise.
        if (punchBeans != null && punchBeans.size() > 0) {
            ll_has.setVisibility(View.GONE);
            ll_rv.setVisibility(View.VISIBLE);
        }else {
            ll_has.setVisibility(View.VISIBLE);
            ll_rv.setVisibility(View.GONE);
        }
        // Binds one record as a timeline row whose label depends on its type, time and status.
        adapter = new BaseRecyclerAdapter<PunchBean>(mContext, punchBeans, R.layout.item_punchpro_count) {
            @Override
            public void convert(BaseRecyclerHolder holder, final PunchBean punchBean, final int position, boolean isScrolling) {
                TextView tv_punchtime = holder.getView(R.id.tv_punchtime);
                TextView tv_bedata = holder.getView(R.id.tv_bedata);
                TextView tv_location = holder.getView(R.id.tv_location);
                View v_t = holder.getView(R.id.v_t);
                View v_b = holder.getView(R.id.v_b);
                String time = "";
                if (!TextUtils.isEmpty(punchBean.getTime())) {
                    // Drops the first 11 characters, so a value like yyyy-MM-dd HH:mm:ss shows as
                    // HH:mm:ss. A non-empty time shorter than 11 characters would throw.
                    time = punchBean.getTime().substring(11);
                }
                // Hides the timeline connector above the first row, and the check below hides the
                // one under the last row.
                if (position == 0) {
                    v_t.setVisibility(View.INVISIBLE);
                }
                if (position == punchBeans.size() - 1) {
                    v_b.setVisibility(View.INVISIBLE);
                }
                // Type "0" is labelled clock-in (上班) and any other type clock-out (下班). An empty
                // time means that punch has not happened, so only the label shows and the location
                // is hidden.
                if ("0".equals(punchBean.getType())) {
                    if (TextUtils.isEmpty(punchBean.getTime())) {
                        tv_punchtime.setText("上班打卡");
                        tv_location.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(punchBean.getStatus())) {
                            tv_punchtime.setText("上班打卡时间 " + time);
                        } else {
                            // Status "1" greys the text and appends a note that the record was
                            // updated. Any other status, or none, shows just the time.
                            if (punchBean.getStatus().equals("1")) {
                                tv_punchtime.setTextColor(getResources().getColor(R.color.text_99));
                                tv_punchtime.setText("上班打卡时间 " + time + "此记录已被更新");
                            } else {
                                tv_punchtime.setText("上班打卡时间 " + time);
                            }
                        }
                        tv_location.setVisibility(View.VISIBLE);
                    }
                } else if(TextUtils.isEmpty(punchBean.getTime())) {
                    tv_punchtime.setText("下班打卡");
                    tv_location.setVisibility(View.GONE);
                }else {
                    if (TextUtils.isEmpty(punchBean.getStatus())) {
                        tv_punchtime.setText("下班打卡时间 " + time);
                    } else {
                        if (punchBean.getStatus().equals("1")) {
                            tv_punchtime.setTextColor(getResources().getColor(R.color.text_99));
                            tv_punchtime.setText("下班打卡时间 " + time + "此记录已被更新");
                        } else {
                            tv_punchtime.setText("下班打卡时间 " + time);
                        }
                    }
                    tv_location.setVisibility(View.VISIBLE);
                }
                // The address is set even when the location view is hidden.
                tv_location.setText(punchBean.getAddress());
            }
        };
        recycler_view.setAdapter(adapter);
        // Scrolls back to the top after the new adapter is attached.
        nsv.smoothScrollTo(0, 0);
    }


 
    
    @Override
    public void onClick(View v) {
    
    }

    @Event(R.id.txt_left)
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left://返回
                finish();
                break;
        }
    }
    
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @ViewInject(R.id.nsv)
    NestedScrollView nsv;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.iv_head_my)
    CircleImgView iv_head_my;
    @ViewInject(R.id.tv_seller)
    TextView tv_seller;
    @ViewInject(R.id.tv_timeymd)
    TextView tv_timeymd;
    @ViewInject(R.id.ll_has)
    LinearLayout ll_has;
    @ViewInject(R.id.ll_rv)
    LinearLayout ll_rv;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    @ViewInject(R.id.calendarView)
    CalendarView calendarView;
    
    /**
     * Builds a library Calendar for one date, carrying the given scheme color.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        return calendar;
    }
   
    
    /**
     * Date key matched against each day's date. It is written by the reply handler,
     * onCalendarSelect and onMonthChange.
     */
    String time = "";
    /**
     * Builds the zero-padded date key on every selection but changes the screen only when isClick
     * is true. For example, month 3 and day 7 give 03 and 07.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        String month = calendar.getMonth() < 10 ? 0 + "" + calendar.getMonth() : calendar.getMonth() + "";
        String da = calendar.getDay() < 10 ? 0 + "" + calendar.getDay() : calendar.getDay() + "";
        time = calendar.getYear() + "-" + month + "-" + da;
        if (isClick) {
            // calendar.getWeek() picks the weekday character from dayMap.
            tv_timeymd.setText(time + " 星期" + dayMap.get(calendar.getWeek() + ""));
            txtTitle.setText(String.format(getResources().getString(R.string.add_kqyl),
                    calendar.getMonth() + "-" + calendar.getDay()));
            // With no loaded list, the shown records are left unchanged. Otherwise every day whose
            // date equals the key adds its records, so all duplicates are shown, unlike the reply
            // handler, which keeps only the last match.
            if (list != null && list.size() > 0) {
                if (punchBeans != null && punchBeans.size() > 0) {
                    punchBeans.clear();
                }
                for (PunchList.Day day : list) {
                    if (time.equals(day.date)) {
                        punchBeans.addAll(day.data);
                    }
                }
            }
            initRecycleView();
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        
    }
    
    /**
     * Refreshes the date line and title from the current selection when the month changes, without
     * reloading records. Here month and day are not padded, so month 3 and day 7 give 3-7 in the
     * key.
     */
    @Override
    public void onMonthChange(int year, int month) {
        Calendar calendar = calendarView.getSelectedCalendar();
        time = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        tv_timeymd.setText(time + " 星期" + dayMap.get(calendar.getWeek() + ""));
        txtTitle.setText(String.format(getResources().getString(R.string.add_kqyl),
                calendar.getMonth() + "-" + calendar.getDay()));
    }
    
    /**
     * Returning true blocks the date. No date is blocked, so every day's records can be viewed.
     * Each call is logged.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        Log.e("onCalendarIntercept", calendar.toString());
        return false;
    }

    /**
     * Shows a short toast with the date and a note that it cannot be clicked.
     */
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        Toast.makeText(CalendarActivity.this, calendar.toString() + "拦截不可点击", Toast.LENGTH_SHORT).show();
    }
}
