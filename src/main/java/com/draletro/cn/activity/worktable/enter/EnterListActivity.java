/*
 * Lists the current staff member's card entry records in pages, with pull-to-refresh and
 * load-more. sendReq posts the request with the page counter. A successful reply is parsed into
 * riData, and a handler message then calls SetAdapter, which replaces or extends the shared list
 * and advances page. Tapping a row opens EnterDetailActivity with that record's card id. When the
 * first page comes back empty, an empty-state layout is shown.
 */
package com.draletro.cn.activity.worktable.enter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.enter.RecordInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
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

public class EnterListActivity extends BaseActivity {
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
    @BindView(R.id.iv_show_no)
    ImageView iv_show_no;

    @BindView(R.id.tv_show_no)
    TextView tv_show_no;
    @BindView(R.id.fl_show)
    FrameLayout fl_show;


    /**
     * The adapter is handed this list once. It is cleared and refilled in place, never replaced,
     * so the adapter always sees the same object.
     */
    private List<RecordInfo> list = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<RecordInfo> adapter;
    /**
     * The next page to request. A refresh resets it to 1, the first load-more moves it from 1 to
     * 2, and each appended page then moves it past the page just loaded.
     */
    int page = 1;
    int limit = 10;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv);
    }

    @Override
    public void initData() {
        // Starts the first page load while page is still 1.
        sendReq("Card.recordList");

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.enterlist));
        txtRight.setVisibility(View.GONE);
        iv_show_no.setImageResource(R.mipmap.img_no_order);
        tv_show_no.setText("暂无记录 喝口茶休息一下吧~");
        initRefreah();
        initRecycleView();
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Auto load-more is off, so later pages load only when the user drags up at the end of the
        // list.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                sendReq("Card.recordList");

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Trace: after a refresh, page is 1, so the first load-more asks for page 2. On
                // success SetAdapter raises it to 3, and the next load-more asks for 3. A failed
                // load leaves page unchanged, so a retry asks for the same page again.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Card.recordList");

            }
        });
    }

    @Override
    public void sendReq(String action) {
        Map map = null;
        if (action.equals("Card.recordList")) {
            // The page number is sent as a string, together with the staff id from the UserData
            // singleton.
            map = UrlUtils.recordList(UserData.getInstance().getStaffid(), page + "");
        }
        myHttpUtils.initHeader(action, false);
        myHttpUtils.xutilsPost(action, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                // Both indicators are stopped because this callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                riData = gson.fromJson(result, ReceivedData.RecordInfoData.class);
                if (riData.status.equals("success")) {
                    // The list update goes through mHandler. handleMessage below matches on this
                    // what value and reads riData, which is why riData is assigned before the
                    // message is sent.
                    Message message = new Message();
                    message.what = 123456789;
                    mHandler.sendMessage(message);
                } else {
                    ToastUtil.show(mContext, riData.error);
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }

        }, true);
    }

    ReceivedData.RecordInfoData riData = null;

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            //列表数据在这
            SetAdapter(riData.data);
        }
        // Returns true for every message, including ones with other what values.
        return true;
    }

    private void SetAdapter(List<RecordInfo> records) {
        // The empty-state layout appears only when page one comes back empty or null. An empty
        // later page hides it and keeps the current rows.
        if (page == 1 && (records == null || records.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        // A null page is treated as empty, so addAll and the insert range below stay valid.
        if (records == null) {
            records = new ArrayList<>();
        }
        if (page == 1) {
            list.clear();
        }
        list.addAll(records);
        // The adapter is created on the first successful reply and reused afterwards, so later
        // pages only need change notifications.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<RecordInfo>(mContext, list, R.layout.item_enter_info) {
                @SuppressLint("StringFormatMatches")
                @Override
                public void convert(BaseRecyclerHolder holder, RecordInfo itemData, int position, boolean isScrolling) {
                    holder.setText(R.id.tv_cardname, String.format(getResources().getString(R.string.enter_cardname), itemData.card_name));
                    holder.setTextHtml(R.id.tv_enter_name, R.string.tv_enter_name, itemData.true_name);

                    holder.setTextHtml(R.id.tv_enter_phone, R.string.tv_enter_phone, itemData.mobile);
                    holder.setText(R.id.tv_entertime, String.format(getResources().getString(R.string.enter_time), itemData.create_at));
                }
            };
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // Reads from the adapter's list at the tapped position to get that record's
                    // card id.
                    UIHelper.startActivity(mContext, EnterDetailActivity.class, adapter.getList().get(position).card_id);
                }
            });
            recyclerView.setAdapter(adapter);
            // Covers the case where the first reply to create the adapter was a load-more page.
            // page is still advanced so the next request moves on.
            if (page > 1) {
                page += 1;
            }
        } else {
            if (page > 1) {
                page += 1;
                // Example: with 10 rows already shown and 10 new ones appended, list.size() is 20,
                // so the insert starts at 10 and covers 10 items.
                adapter.notifyItemRangeInserted(list.size() - records.size(), records.size());
            } else {
                // A first-page reply replaced the whole list, so every row is refreshed.
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick({R.id.txt_left
            , R.id.txt_right
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            // Both header texts close the screen, though initView hides txt_right.
            case R.id.txt_right:
                finish();
                break;
        }
    }


}
