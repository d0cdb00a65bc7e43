/*
 * Lists incoming friend invitations page by page and lets the user accept or refuse each one.
 * sendReq posts "friendsInviteList" for the current page or "operateFriends" with item_id and
 * type; list replies go to bindUI, which clears the adapter on page 1 and appends otherwise. The
 * page field is shared by pull-to-refresh, load-more and the reply handlers: it is raised before a
 * load and lowered again when that load fails or returns nothing. A successful accept or refuse
 * reloads from page 1.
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
import com.draletro.cn.R;
import com.draletro.cn.activity.found.AddFriendsActivity;
import com.draletro.cn.adapter.news.NewFriendsListAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.FriendInviteList;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.EaseUiUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsMyFriendActivity extends BaseActivity {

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
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.iv_show_no)
    ImageView iv_show_no;
    @ViewInject(R.id.tv_show_no)
    TextView tv_show_no;

    private NewFriendsListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Latest page of invites as parsed from the server; bindUI receives it directly.
     */
    private ArrayList<FriendInviteList> data;
    private ReceivedData.FriendInviteData fidData;
    /**
     * 1-based page number; the failure paths never lower it below 1.
     */
    private int page = 1;
    /**
     * Operation code sent with "operateFriends": "2" on accept, "1" on refuse.
     */
    private String type ="0";
    private String item_id;
    private ReceivedData.publicData publicData;
    /**
     * Status saved locally after a successful operation: "1" on accept, "2" on refuse.
     */
    private String frendStatus = "1";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message, so nothing is handled here.
        return false;
    }



    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.newsfriend));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setText("\ue69b");
        txtRight.setTextSize(17);
        iv_show_no.setImageResource(R.mipmap.meiyouhaoyou);
        tv_show_no.setText("朋友还在远方流浪中噢~");

        initRefresh();
        initRecycleView();
    }

    /**
     * 刷新初始化
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Auto load-more is off, so a further page loads only when the user pulls up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout rl) {
                page = 1;
                sendReq("friendsInviteList");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout rl) {
                // Raised before the request so sendReq builds the map for the next page. Example:
                // with page 2 showing, pulling up asks for page 3; a failed reply returns page to
                // 2.
                page++;
                sendReq("friendsInviteList");
            }
        });
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.background)));
        adapter = new NewFriendsListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewFriendsListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
            }

            @Override
            public void onRightItemClick(View v, int position, String flag) {
                // Only "StationDel" is matched, and it does nothing.
                switch (flag) {
                    case "StationDel":
                        break;
                }
            }

            @Override
            public void onAgree(View view, String agreeId) {
                // type, item_id and frendStatus must all be set before sendReq, which reads them
                // from fields.
                type = "2";
                item_id = agreeId;
                frendStatus = "1";
                sendReq("operateFriends");
            }

            @Override
            public void onRefuse(View view, String refuseId) {
                type = "1";
                item_id = refuseId;
                frendStatus = "2";
                sendReq("operateFriends");
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        sendReq("friendsInviteList");
    }

    @Override
    public void sendReq(final String tag ) {
        Map map = null;
        if (tag.equals("friendsInviteList")) {
            // The page goes out as a string; any other tag leaves the map null.
            map = UrlUtils.friendsInviteList(page+"");
        } else if (tag.equals("operateFriends")) {
            map = UrlUtils.operateFriends(item_id,type);
        }

        myHttpUtils.initHeader(tag,false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
                    @Override
                    public void onSuccess(String method, String result) {
                        Log.e("==result invitelist==", result);
                        Gson gson = new Gson();
                        if(tag.equals("friendsInviteList")){
                            // A MSG notification is posted for every list reply, before its status
                            // is checked.
                            NotificationCenter.defaultCenter.postNotification(NotificationKey.MSG);

                            // Both finish calls run whichever gesture started the load, so the
                            // indicator stops in either case.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            fidData = gson.fromJson(result, ReceivedData.FriendInviteData.class);
                            data = fidData.data;
                            if(StatusUtils.Success(fidData.status)){
                                bindUI(data);
                            }else{
                                // A failed load-more gives the page number back, so the next
                                // pull-up asks for the same page again.
                                if (page > 1) {
                                    page--;
                                }
                                ToastUtil.show(mContext,fidData.error);
                            }
                        }else if(tag.equals("operateFriends")){
                            publicData = gson.fromJson(result, ReceivedData.publicData.class);
                            if(StatusUtils.Success(publicData.status)){
                                // The local status is saved only after the server accepts the
                                // operation. The invite list is then reloaded from page 1.
                                EaseUiUtils.SaveFriendStatus(item_id,frendStatus);
                                page = 1;
                                sendReq("friendsInviteList");
                            }else{
                                ToastUtil.show(mContext,publicData.error);
                            }
                        }
                    }

                    @Override
                    public void onError(String method, String errorMsg) {
                        // Only list requests move the page; a failed accept or refuse leaves it
                        // alone.
                        if (tag.equals("friendsInviteList") && page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        Log.i("==errorMsg==", errorMsg );
                        ToastUtil.show(mContext,errorMsg);
                    }
                }

        ,true);
    }
    private void bindUI(ArrayList<FriendInviteList> data) {
        // The placeholder shows only for an empty first page; any later page, even empty, hides
        // it.
        if (page == 1 && (data == null || data.size() == 0)){
            llHas.setVisibility(View.VISIBLE);
        }else {
            llHas.setVisibility(View.GONE);
        }
        if (page == 1) {
            // A first page replaces the old rows rather than appending to them.
            adapter.clear();
        }
        adapter.addList(data);
        if (page > 1) {
            if (data != null && data.size() != 0) {
                // Scrolls to the last row present before the append: with 10 old rows and 10 new,
                // the list holds 20 and the target is 20 - 10 - 1 = 9.
                recyclerView.smoothScrollToPosition(adapter.getList().size() - data.size() - 1);
            } else {
                // An empty later page means no more data; the page drops back so the next pull-up
                // retries the same page.
                page--;
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.nomore));
            }
        }
    }

    /**
     * 设置监听事件
     *
     * @param view
     */
    @Event({R.id.txt_left, R.id.txt_right})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // The add button in the header opens AddFriendsActivity through UIHelper.
                UIHelper.startActivity(mContext, AddFriendsActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads page 1 only for RESULT_OK with request code 4096 and a non-null result intent.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 4096) {
                    page=1;
                    sendReq("friendsInviteList");
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
    }
}
