/*
 * Lists the user's system notices in a pull-to-refresh list and opens the matching screen when one
 * is tapped. onResume and pull-to-refresh reset page to 1 and request Member.systemNoticeList.
 * bindUI either clears and refills the adapter or appends to it, depending on page, and toggles
 * the empty-state view. Tapping a row stores the notice and its id, type and seller_id in fields,
 * then sends getNoticeInfo. That response sets and saves the havemsg flag in UserData and chooses
 * a destination activity from the stored notice's event code. One callback serves both requests by
 * testing the tag passed to sendReq.
 */
package com.draletro.cn.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.MyApplication;
import com.draletro.cn.R;
import com.draletro.cn.activity.seller.SellerDetailActivity;
import com.draletro.cn.activity.staff.StaffAddActivity;
import com.draletro.cn.activity.staff.StaffDetailSysActivity;
import com.draletro.cn.adapter.news.NewsSysListAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SysNotice;
import com.draletro.cn.bean.SysNoticeList;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsSysListActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.ll_show)
    View ll_show;
    @ViewInject(R.id.tv_show_no)
    TextView tv_show_no;
    @ViewInject(R.id.iv_show_no)
    ImageView iv_show_no;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;

    private NewsSysListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * One-based page number of the list. It is incremented for load-more and stepped back in
     * bindUI when a later page comes back empty.
     */
    private int page = 1;
    private ReceivedData.SysNoticeListData sysNoticeListData;
    private SysNoticeList data;
    /**
     * id, type and seller_id of the last tapped notice, sent as the getNoticeInfo parameters.
     */
    private String id ="" ;
    private String type ="" ;
    private String seller_id ="" ;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv_p);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("系统消息");
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setText("\ue69b");
        txtRight.setTextSize(17);
        iv_show_no.setImageResource(R.mipmap.img_no_news);
        tv_show_no.setText(getResources().getString(R.string.sys_news_no));
        initRefresh();
        initRecycleView();

    }

    @Override
    public void initData() {

    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        // While load-more stays disabled, only the refresh listener fires. The load-more listener
        // would advance page and request the next page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                sendReq("Member.systemNoticeList");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                sendReq("Member.systemNoticeList");
            }
        });


    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new NewsSysListAdapter(mContext);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new NewsSysListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The position comes from the clicked child view, so it indexes the adapter's list
                // directly.
                int pos = recyclerView.getChildAdapterPosition(view);
                sysNotice = adapter.getList().get(pos);
                id = sysNotice.getId();
                type = sysNotice.getType();
                seller_id = sysNotice.seller_id;
                sendReq("getNoticeInfo");


            }

            @Override
            public void onRightItemClick(View v, int position, String tag) {
                switch (tag) {
                    case "StationDel":
                        break;
                }
            }
        });
    }
    /**
     * Last tapped notice. The getNoticeInfo callback reads its event code to choose the
     * destination, so it is assigned before that request is sent.
     */
    SysNotice sysNotice = null;
    @Override
    public void sendReq(String tag) {
        Map<String, String> map = null;
        if (tag.equals("Member.systemNoticeList")) {
            map = UrlUtils.getSystemNoticeList(page + "");
            // The two requests set up headers differently: the list request passes false, and the
            // notice-info request uses the single-argument form.
            myHttpUtils.initHeader(tag, false);
        }else if (tag.equals("getNoticeInfo")) {
            map = UrlUtils.getNoticeInfo(id,type,seller_id);
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                Log.i("==result notice==", result);
                // Both indicators are stopped after every response, whether success or error,
                // since either a refresh or a load-more may be running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

                Gson gson = new Gson();
                // Any tag other than getNoticeInfo is parsed as a page of notices.
                if (!tag.equals("getNoticeInfo")) {
                    sysNoticeListData = gson.fromJson(result, ReceivedData.SysNoticeListData.class);
                    if (StatusUtils.Success(sysNoticeListData.status)) {
                        bindUI(sysNoticeListData.data);
                    } else {
                        ToastUtil.show(mContext, sysNoticeListData.error);
                    }
                }else {
                    // For getNoticeInfo, only the 10008 branch parses the response. The other
                    // event codes open their screen from the stored sysNotice without checking the
                    // response status.
                    UserData.getInstance().setHavemsg(true);
                    UserData.getInstance().saveUserInfo();
                    // Codes 10001, 10000 and 10002 post MSG and open NewsSellerInviteActivity,
                    // NewsDetailActivity or StaffDetailSysActivity with the tapped notice. 10003
                    // opens SellerDetailActivity with the event id after setting ActivityFrom. An
                    // unmatched code only updates the flag.
                    if (sysNotice.getEvent().equals("10001")) {


                        NotificationCenter.defaultCenter.postNotification(NotificationKey.MSG);
                        UIHelper.startActivity(mContext, NewsSellerInviteActivity.class, sysNotice);
                    }else  if (sysNotice.getEvent().equals("10003")) {

                        NotificationCenter.defaultCenter.postNotification(NotificationKey.MSG);
                        MyApplication.getInstance().ActivityFrom = "10003";
                        UIHelper.startActivity(mContext, SellerDetailActivity.class, sysNotice.getEvent_id());

                    }else  if (sysNotice.getEvent().equals("10000")) {
                        NotificationCenter.defaultCenter.postNotification(NotificationKey.MSG);
                        UIHelper.startActivity(mContext, NewsDetailActivity.class,sysNotice);
                    }else  if (sysNotice.getEvent().equals("10002")) {
                        NotificationCenter.defaultCenter.postNotification(NotificationKey.MSG);
                        UIHelper.startActivity(mContext, StaffDetailSysActivity.class, sysNotice);
                    }else  if (sysNotice.getEvent().equals("10008")) {
                        // 10008 passes on the notice returned by the server, not the tapped one,
                        // and posts MSG only when the status is successful.
                        ReceivedData.SysNoticeData sysNoticeData = gson.fromJson(result, ReceivedData.SysNoticeData.class);
                        SysNotice notice = sysNoticeData.data;

                        if (StatusUtils.Success(sysNoticeData.status)) {
                            UIHelper.startActivity(mContext, NewsDetailActivity.class,notice,"notice");
                            NotificationCenter.defaultCenter.postNotification(NotificationKey.MSG);
                        } else {
                            ToastUtil.show(mContext, sysNoticeData.error);
                        }
                    }
                }

            }

            @Override
            public void onError(String tag, String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void bindUI(List<SysNotice> list) {
        // The empty state appears only when the first page is null or empty. An empty later page
        // keeps the existing rows visible.
        if (page == 1 && (list == null || list.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        // Clearing only on page 1 lets later pages append to the rows already shown.
        if (page == 1) adapter.clear();

        adapter.addList(list);
        // Example: if page 3 comes back empty, page returns to 2 and a "no more" toast shows, so
        // the next load-more asks for page 3 again. After a non-empty later page, the list scrolls
        // to the last row of the earlier pages: with 20 rows before and 10 added, the position is
        // 30 - 10 - 1 = 19.
        if (page > 1) {
            if (list == null || list.size() == 0) {
                page--;
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.nomore));
            } else
                recyclerView.smoothScrollToPosition(adapter.getList().size()-list.size()-1);
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Event({R.id.txt_left, R.id.txt_right})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            // Opens StaffAddActivity with no request code, even though initView keeps this button
            // invisible.
            case R.id.txt_right:
                //新增
                UIHelper.startActivity(mContext, StaffAddActivity.class);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-null intent for request code 4096 resets page and sends
        // getStaffList.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 4096:
                    page = 1;
                    sendReq("getStaffList");
                    break;
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page, so the list refreshes when the user comes back from
        // an opened notice.
        page = 1;
        sendReq("Member.systemNoticeList");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled here; returning false leaves them unconsumed.
        return false;
    }
}
