/*
 * Lists one station's staff, either to pick staff for another screen or to open, remove and search
 * staff. With no "data" extra only the search box shows: a search posts searchUsers and, on
 * success, opens StaffInviteActivity and closes this screen. Otherwise "data1" supplies the rows.
 * A "data2" of "select" or "selectone" uses StaffSelAdapter, seeds choices from "data3" and posts
 * them as SELSTAFF. Any other value uses StaffListAdapter, whose rows open StaffDetailActivity or
 * are removed through removeStaff and the DELSTAFF notification this class also handles.
 */
package com.draletro.cn.activity.staff;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.staff.StaffListAdapter;
import com.draletro.cn.adapter.staff.StaffSelAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.bean.StationList;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.SearchEditText;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * description：员工列表
 */
public class StaffListActivity extends BaseActivity implements NotificationListener {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_seled)
    TextView tv_seled;
    @ViewInject(R.id.et_search)
    SearchEditText et_search;

    @ViewInject(R.id.ll_has)
    LinearLayout llHas;

    @ViewInject(R.id.ll_show)
    View ll_show;
    @ViewInject(R.id.ll_b)
    LinearLayout ll_b;
    /**
     * Page counter; bindUI clears the adapter before adding rows only while it is 1.
     */
    private int page = 1;
    /**
     * Id of the row being removed, kept as a string for UrlUtils.removeStaff and set just before
     * sendReq("removeStaff").
     */
    private String staff_id = "1";
    private String SearchNum = "";
    /**
     * Staff picked in selection mode; seeded from the "data3" extra, grown by getSels and trimmed
     * in the click handler.
     */
    private List<StaffInfo> selList = new ArrayList<>();

    private StaffListAdapter adapter;
    private StaffSelAdapter selAdapter;
    private String seller_id = "11";
    private LinearLayoutManager mLayoutManager;
    private UserData instance;
    private ReceivedData.SearchUsersData searchUsersData;
    private ReceivedData.StaffListData staffListData;
    private List<StaffInfo> mlist = new ArrayList<>();
    /**
     * Mode read from "data2": "select" allows many picks, "selectone" a single pick, any other
     * value gives the plain list.
     */
    private String select = "";
    /**
     * Static, so the current station name stays readable from other classes; set from the
     * StationList name in initData.
     */
    public static String station = "";
    /**
     * In single-pick mode the last tapped row, posted as SELSTAFF; in list mode the row last sent
     * for removal.
     */
    private StaffInfo si = new StaffInfo();
    private StationList sta;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_search);

        // EDITSTAFF closes this screen and DELSTAFF drops a row; onDestroy unregisters the
        // listener.
        NotificationCenter.defaultCenter.addListener(NotificationKey.EDITSTAFF, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.DELSTAFF, this);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtRight.setText("\ue61e");
        txtRight.setTextSize(18f);
        txtRight.setTypeface(StringUtils.getFont(mContext));
    }

    @Override
    public void initData() {
        page = 1;
        instance = UserData.getInstance();
        seller_id = instance.getSellerid();
        // staffid stays 0 when the user has no staff id; otherwise it marks the row a multi-select
        // tap can never untick.
        if (!TextUtils.isEmpty(instance.getStaffid())) {
            staffid = Integer.valueOf(instance.getStaffid());
        }
        Serializable data = getIntent().getSerializableExtra("data");
        select = getIntent().getStringExtra("data2");
        // Without a station this is the search-only screen; the refresh layout, recycler view and
        // adapters are not set up in this case.
        if (data == null || TextUtils.isEmpty(String.valueOf(data))) {
            txtTitle.setText(getResources().getString(R.string.search_staff));
            txtRight.setVisibility(View.GONE);
        }
        else {
            sta = (StationList) getIntent().getSerializableExtra("data1");
            txtTitle.setText(sta.name);
            txtRight.setVisibility(View.GONE);
            mlist = sta.list;
            txtRight.setVisibility(View.GONE);
            et_search.setVisibility(View.GONE);
            station = sta.name;
            if (isSel()) {
                ll_b.setVisibility(View.VISIBLE);
                // Rows whose id matches an entry from "data3" start ticked, so earlier choices
                // show again; the nested loop compares every row with every earlier pick.
                selList = (List<StaffInfo>) getIntent().getSerializableExtra("data3");
                for (StaffInfo staffInfo : mlist) {
                    for (StaffInfo info : selList) {
                        if (staffInfo.getId() == info.getId()) {
                            staffInfo.setSelect(true);
                        }
                    }
                }
            } else {
                ll_b.setVisibility(View.GONE);
            }

            // initRecycleView must run before bindUI, because bindUI fills the adapter that
            // initRecycleView creates.
            initRefresh();
            initRecycleView();
            bindUI(mlist);
        }

        et_search.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {

            @Override
            public void onSearchClick(View view) {
                SearchNum = et_search.getText().toString();
                // A request is only sent on every second search click: the first click makes num 1
                // and is skipped, the second makes num 2 and sends.
                num = num + 1;
                if (num % 2 == 0) {
                    sendReq("searchUsers");
                }

                Log.e("==tttt==", "test");
            }
        });

    }

    private void initRefresh() {
        //下拉刷新 上拉加载更多
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
            }
        });
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                2, getResources().getColor(R.color.background)));
        if (isSel()) {
            selAdapter = new StaffSelAdapter(mContext);
            recyclerView.setAdapter(selAdapter);
            selAdapter.addList(mlist);
            selAdapter.setOnItemClickListener(new StaffSelAdapter.OnRecyclerViewItemClickListener() {

                @Override
                public void onItemClick(View view) {
                    // The position from the tapped view is also used to index mlist, so mlist and
                    // the adapter's list must keep the same rows in the same order.
                    int position = recyclerView.getChildAdapterPosition(view);
                    StaffInfo staffInfo = selAdapter.getList().get(position);
                    List list = getSels();
                    String blevel = UserData.getInstance().getBonus_level();
                    // The bonus level caps how many staff may be ticked, with 1 when none is
                    // stored; with level "3" and three rows ticked, a fourth tick is refused.
                    int bl = TextUtils.isEmpty(blevel) ? 1 : Integer.valueOf(blevel);
                    // Single pick: every tick is cleared, the tapped row is ticked and kept in si
                    // for the confirm button.
                    if(isSelOne()){
                        for (StaffInfo info : mlist) {
                            info.setSelect(false);
                        }
                        mlist.get(position).setSelect(true);
                        selAdapter.notifyDataSetChanged();

                        si = mlist.get(position);
                    }else {
                        // Once the count reaches bl, a tap that would tick another row is
                        // refused; unticking is still allowed.
                        if (list.size() >= bl && !staffInfo.isSelect()) {

                            ToastUtil.show(mContext, getResources().getString(R.string.ts_chaochu));
                            return;
                        }
                        // The logged-in staff's own row is set to ticked instead of toggled, so it
                        // cannot be deselected.
                        if (staffInfo.getId() == staffid) {
                            mlist.get(position).setSelect(true);
                        } else {
                            mlist.get(position).setSelect(!staffInfo.isSelect());
                        }

                        selAdapter.notifyDataSetChanged();
                        // getSels only ever adds, so a row that was just unticked has to be taken
                        // out of selList here by id; Iterator.remove lets that happen during the
                        // loop.
                        for (Iterator<StaffInfo> iterator = selList.iterator(); iterator.hasNext(); ) {
                            StaffInfo info = iterator.next();
                            if (info.getId() == staffInfo.getId()) {

                                if (!mlist.get(position).isSelect()) {
                                    iterator.remove();
                                }
                            }
                        }
                    }

                    // The confirm button is enabled only while at least one pick exists.
                    selList = getSels();
                    if (selList != null && selList.size() > 0) {
                        tv_seled.setEnabled(true);
                    } else {
                        tv_seled.setEnabled(false);
                    }
                }
            });
        } else {
            adapter = new StaffListAdapter(mContext);
            recyclerView.setAdapter(adapter);
            adapter.addList(mlist);
            adapter.setOnItemClickListener(new StaffListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onRightItemClick(View view, int position, String type) {
                    StaffInfo staffInfo = adapter.getList().get(position);
                    switch (type) {
                        case "StationDel":
                            // The row is kept in si, for the DELSTAFF handler to take it off.
                            si = staffInfo;
                            staff_id = staffInfo.getId() + "";
                            sendReq("removeStaff");
                            break;
                    }
                }

                @Override
                public void onItemClick(View view) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    StaffInfo staffInfo = adapter.getList().get(position);
                    // A plain tap opens the detail screen with that row's StaffInfo.
                    UIHelper.startActivity(mContext, StaffDetailActivity.class, staffInfo);
                }
            });

        }
    }

    private boolean isSel() {
        // Both pick modes use the selection adapter; isSelOne narrows this to the single-pick
        // case.
        return select.equals("select") || select.equals("selectone");
    }

    private boolean isSelOne() {
        if (select.equals("selectone")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds every ticked row of mlist to selList and returns selList itself, so callers see the
     * same list grow in place.
     */
    private List<StaffInfo> getSels() {
        for (StaffInfo info : mlist) {

            // Rows are matched against selList by id. A selected row already present is
            // therefore not added again.
            if(containsId(selList, info)){
                continue;
            }
            if (info.isSelect()) {
                selList.add(info);
            }
        }
        Log.e("==sel==", "" + selList.toString());
        return selList;
    }

    private boolean containsId(List<StaffInfo> list, StaffInfo target) {
        for (StaffInfo info : list) {
            if (info.getId() == target.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result carrying data for request code 4096 reloads, starting again from
        // page 1.
        if (resultCode == RESULT_OK && data != null && requestCode == 4096) {
            page = 1;
            sendReq("getStaffList");
        }
    }


    /**
     * The logged-in user's staff id, 0 when none; compared with row ids in multi-select taps.
     */
    int staffid = 0;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> map = null;
        if (tag.equals("searchUsers")) {
            // Each tag builds its own map and sets the request header before the shared post
            // below.
            map = UrlUtils.searchUsers(SearchNum);
            myHttpUtils.initHeader(tag, false);
        } else if (tag.equals("removeStaff")) {
            map = UrlUtils.removeStaff(staff_id);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                // Both indicators are stopped on every response, success or error, so a running
                // refresh never stays on screen.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result staff==", result);

                Gson gson = new Gson();
                if (tag.equals("searchUsers")) {
                    searchUsersData = gson.fromJson(result, ReceivedData.SearchUsersData.class);
                    if (StatusUtils.Success(searchUsersData.status)) {
                        // A found user opens the invite screen, with the seller id as second
                        // extra, and this screen closes.
                        UIHelper.startActivity(mContext, StaffInviteActivity.class, searchUsersData.data, seller_id);
                        StaffListActivity.this.finish();
                    } else {
                        ToastUtil.show(mContext, searchUsersData.error);
                    }
                } else if (tag.equals("removeStaff")) {
                    // A removal takes the row off through the DELSTAFF handler below, as the
                    // detail screen's removal does.
                    ReceivedData.publicData data = gson.fromJson(result, ReceivedData.publicData.class);
                    if (StatusUtils.Success(data.status)) {
                        ToastUtil.show(mContext, data.data);
                        // si was set to the removed row just before the request, so it is what the
                        // DELSTAFF handler looks up by id.
                        NotificationCenter.defaultCenter.postNotification(NotificationKey.DELSTAFF, si);
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String requestTag, String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * Counter of search clicks, checked for evenness in onSearchClick.
     */
    int num = 0;

    private void bindUI(List<StaffInfo> mlist) {

        // A null or empty list shows the empty-state view llHas and hides it otherwise.
        if (mlist == null || mlist.size() == 0) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }

        if (isSel()) {
            // Page 1 replaces the adapter contents; any later page appends to them.
            if (page == 1)
                selAdapter.clear();
            selAdapter.addList(mlist);
        } else {
            if (page == 1)
                adapter.clear();
            adapter.addList(mlist);
        }

    }

    @Event({R.id.txt_left, R.id.txt_right, R.id.tv_seled})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                UIHelper.startActivity(mContext, StaffAddActivity.class);
                break;
            case R.id.tv_seled:

                // Single pick posts one StaffInfo and multi pick posts the whole selList; either
                // way StationManageActivity's static instance and this screen are both closed.
                if (isSelOne()) {
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.SELSTAFF, si);
                } else {
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.SELSTAFF, selList);
                }
                StationManageActivity.mActivity.finish();
                finish();

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this screen so NotificationCenter stops calling back once it is gone.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public boolean onNotification(Notification notification) {
        // The cast expects every notification this screen hears to carry a StaffInfo; the
        // EDITSTAFF branch does not use it.
        StaffInfo s = (StaffInfo) notification.object;
        if (notification.key.equals(NotificationKey.EDITSTAFF)) {
            // EDITSTAFF hands result code 10003 to the caller and closes this screen.
            setResult(10003);
            finish();
        }

        if (notification.key.equals(NotificationKey.DELSTAFF)) {
            // Every row with the removed id is dropped, then the adapter is notified and bindUI
            // refreshes the rows and the empty view.
            for (Iterator<StaffInfo> iterator = mlist.iterator(); iterator.hasNext(); ) {
                StaffInfo staffInfo = iterator.next();
                if (staffInfo.getId() == s.getId()) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            bindUI(mlist);
        }
        // The notification is always reported as handled, for both keys.
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
