/*
 * Shows the news tab: a title bar whose icon button opens the friends list, above a
 * pull-to-refresh list of notice entries. Each resume of a logged-in user, and each
 * pull-to-refresh, posts the notice-count request. On a "success" reply the parsed object is kept
 * in noticeNumData and a handler message with what 123456789 is posted. handleMessage answers that
 * message by calling bindValue, which builds a fresh adapter from the stored data. Tapping the
 * first or second row opens the system notice list or the friend message screen.
 */
package com.draletro.cn.fragment.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.news.MyFriendsActivity;
import com.draletro.cn.activity.news.NewsMyFriendActivity;
import com.draletro.cn.activity.news.NewsSysListActivity;
import com.draletro.cn.adapter.news.NewsAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.News;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.public_fragment_rv)
public class NewsFrament extends BFragment implements View.OnClickListener {
    private List<News> newsData = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ReceivedData.NewsNoticeData noticeNumData = null;
    private boolean isfirstLine = false;
    private boolean isrefresh = false;
    private NewsAdapter adapter;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;

    /**
     * Stores the position under the key "poisition" and the list under "data". The list must be
     * Serializable at runtime or the cast throws ClassCastException; nothing in this class reads
     * these arguments back.
     */
    public static NewsFrament getInstanse(int positon, List<String> list) {
        NewsFrament frament = new NewsFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("poisition", positon);
        bundle.putSerializable("data", (Serializable) list);
        frament.setArguments(bundle);
        return frament;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        //设置标题
        txtTitle.setText(getResources().getString(R.string.news));
        txtRight.setVisibility(View.VISIBLE);
        txtLeft.setVisibility(View.INVISIBLE);
        // This private-use character only renders as an icon once the custom font from
        // StringUtils.getFont is applied two lines below.
        txtRight.setText("\uE63B");
        txtRight.setTextSize(17);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        initRefresh();
        initRecycleView();
    }

    @Override
    protected void sendReq(String tag) {
        // The map stays null for any tag other than "Member.systemNoticeNum", so such tags are
        // posted without parameters.
        Map map = null;
        if (tag.equals("Member.systemNoticeNum")) {
            map = UrlUtils.pub();
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                // The refresh indicator is stopped on both the success and error paths, so a
                // failed request does not leave it spinning.
                refreshLayout.finishRefresh();

                Log.i("==result ==", result);
                Gson mGson = new Gson();
                // The reply is kept in a field because bindValue runs later from the handler and
                // reads noticeNumData.data. A reply whose status is not "success" is stored but
                // never bound.
                noticeNumData = mGson.fromJson(result, ReceivedData.NewsNoticeData.class);
                if (noticeNumData.status.equals("success")) {
                    Message msg = new Message();
                    // This code must match the check in handleMessage; changing one without the
                    // other stops the list from being bound.
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                refreshLayout.finishRefresh();
                ToastUtil.show(mContext, errorMsg);
                Log.i("==errorMsg==", errorMsg);
            }
        }, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // After binding, the message still reaches the base handler, as do all messages with other
        // codes.
        if (msg.what == 123456789) {
            bindValue();
        }
        return super.handleMessage(msg);
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        // Load-more is switched off here, so new pages are never fetched. The load-more listener
        // below only rebinds the last stored reply.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                sendReq("Member.systemNoticeNum");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Rebinds the cached reply without any request, so noticeNumData must already be
                // set.
                bindValue();
            }
        });
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.background)));
    }

    private void bindValue() {
        // A new adapter is built on every call and replaces the old one, so each refresh shows
        // only the latest reply's entries rather than appending them.
        adapter = new NewsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.addList(noticeNumData.data);
        adapter.setOnItemClickListener(new NewsAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The row's adapter position picks the target screen: 0 opens the system notices,
                // 1 opens the friend messages, and other rows do nothing.
                int position = recyclerView.getChildAdapterPosition(view);
                adapter.getList().get(position);
                if (position == 0) {
                    UIHelper.startActivity(getActivity(), NewsSysListActivity.class);
                } else if (position == 1) {
                    UIHelper.startActivity(getActivity(), NewsMyFriendActivity.class);
                }
            }
        });
        // Ends the refresh here too, since this method is also reached from the handler and from
        // load-more.
        refreshLayout.finishRefresh();
    }

    @OnClick(R.id.txt_right)
    @Override
    public void onClick(View v) {
        // Only txt_right is handled; the generated binder registers this method on that view
        // alone.
        switch (v.getId()) {

            case R.id.txt_right:
                UIHelper.startActivity(getActivity(), MyFriendsActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The work flag is cleared and saved on every resume, before the login check. Logged-out
        // users get no request and keep whatever list was last bound.
        UserData.getInstance().setIswork(false);
        UserData.getInstance().saveUserInfo();
        if (UserData.getInstance().isLogin(mContext)) {
            sendReq("Member.systemNoticeNum");
        }
    }
}
