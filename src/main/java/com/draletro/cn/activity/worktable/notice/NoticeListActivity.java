/*
 * Shows a paged list of past notices with pull-to-refresh and pull-up load-more. The first load, a
 * refresh and an OK result for request code 4096 all set page to 1 and call sendReq. Load-more
 * requests the current page, first moving it from 1 to 2. sendReq posts only the page number, and
 * bindUI either replaces the rows (page 1) or appends them and advances page. Tapping a row opens
 * NewsDetailActivity with that notice.
 */
package com.draletro.cn.activity.worktable.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.news.NewsDetailActivity;
import com.draletro.cn.activity.staff.StaffAddActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SysNotice;
import com.draletro.cn.bean.SysNoticeList;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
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
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NoticeListActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.ll_show)
    View ll_show;
    @ViewInject(R.id.iv_show_no)
    ImageView iv_show_no;
    @ViewInject(R.id.tv_show_no)
    TextView tv_show_no;
    //data
    private int page = 1;
    private ReceivedData.SysNoticeListssData sysNoticeListData;
    private SysNoticeList data;

    private BaseRecyclerAdapter<SysNotice> adapter;

    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv_p);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("往期公告");

        // The right header button is hidden, so its click handler in event cannot normally be
        // reached.
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setText("\ue69b");
        txtRight.setTextSize(17);

        //暂无数据
        iv_show_no.setImageResource(R.mipmap.img_no_content);
        tv_show_no.setText("没有公告记录");

        initRefresh();//刷新
        initRecycleView();//RecycleView
    }


    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // With automatic load-more off, a new page loads only when the user pulls up.
        refreshLayout.setEnableAutoLoadmore(false);
        //监听下拉
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes bindUI clear the adapter before adding the fresh rows.
                page = 1;
                sendReq("getSellerAnnouncementsList");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a refresh or the first load, page is still 1 with that page already shown,
                // so the jump to 2 avoids fetching it again.
                if (page == 1) {
                    page = 2;
                }
                sendReq("getSellerAnnouncementsList");
            }
        });
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        /*自定义分割线*/
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 10,
                getResources().getColor(R.color.background)));

        adapter = new BaseRecyclerAdapter<SysNotice>(mContext, R.layout.news_sys_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, SysNotice item, int position, boolean isScrolling) {

                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_content, item.getContent());
                holder.setText(R.id.tv_time, item.getTime());

                // The item layout's v_red marker is hidden on every row in this list.
                View view = holder.getView(R.id.v_red);
                view.setVisibility(View.INVISIBLE);
            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The position indexes the adapter's list, which holds rows in the order the pages
                // arrived.
                SysNotice sysNotice = adapter.getList().get(position);
                UIHelper.startActivity(mContext, NewsDetailActivity.class, sysNotice, "notice");
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        sendReq("getSellerAnnouncementsList");
    }

    @Event({R.id.txt_left, R.id.txt_right})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                UIHelper.startActivity(mContext, StaffAddActivity.class);
                break;
        }
    }

    List<SysNotice> snList = new ArrayList<>();

    /**
     * 处理请求后台并且返回数据
     *
     * @param tag
     */
    @Override
    public void sendReq(final String tag) {
        // The request depends only on page; the tag is used just for the header and the post call.
        Map<String, String> url = UrlUtils.getSystemNoticeList(page + "");
        myHttpUtils.initHeader(tag, false);

        myHttpUtils.xutilsPost(tag, url, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result notice==", result);
                // Both finish calls run on every response, so whichever animation, refresh or
                // load-more, is running is stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Gson gson = new Gson();
                sysNoticeListData = gson.fromJson(result, ReceivedData.SysNoticeListssData.class);
                data = sysNoticeListData.data;
                if (StatusUtils.Success(sysNoticeListData.status)) {
                    // bindUI receives the list only when the status is a success; otherwise the
                    // current rows stay and the error text is shown.
                    bindUI(data.list);
                } else {
                    ToastUtil.show(mContext, sysNoticeListData.error);
                }
            }

            @Override
            public void onError(String method, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==errorMsg==", msg);
                ToastUtil.show(mContext, msg);
            }
        }, true);
    }

    private void bindUI(ArrayList<SysNotice> sysNoticeList) {
        // The empty-state panel appears only when page 1 comes back empty; an empty later page
        // keeps the existing rows and hides the panel.
        if (page == 1 && (sysNoticeList == null || sysNoticeList.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);//暂无
        } else {
            llHas.setVisibility(View.GONE);//暂无
        }
        //如果刷新就清除
        if (page == 1) {
            adapter.clear();
        }
        /*把列表值放进列表*/
        adapter.addList(sysNoticeList);
        // Page is advanced only for later pages. For example, with page 2 and 10 rows returned,
        // page becomes 3. With 0 rows it goes back to 2, so the next pull retries the same page.
        if (page > 1) {
            page++;
            /*如果没有加载到的数据,page-1*/
            if (sysNoticeList == null || sysNoticeList.size() == 0) {
                page--;
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.nomore));
            } else {
                //调到当前请求开始
                recyclerView.smoothScrollToPosition(adapter.getList().size() - sysNoticeList.size() - 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4096 reloads from page 1.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 4096) {
                page = 1;
                // sendReq builds its URL from page alone, so this still reloads the notice list
                // from page 1.
                sendReq("getStaffList");
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false because this screen handles no messages itself.
        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
