/*
 * Shows a paged, searchable list of salesmen for the current seller, loaded from the
 * "Market.salesman" API. initData loads page 1. Pull-to-refresh and each edit of the search box
 * reset page to 1 and request again, and load-more asks for the next page. sendReq posts the
 * seller id, search text and page, parses a successful reply into marketSalesmanData and posts a
 * message. handleMessage then passes the parsed rows to SetAdapter, which replaces or extends list
 * and toggles the empty view. Tapping a row opens its details, and the right title text opens the
 * add/edit page.
 */
package com.draletro.cn.activity.worktable.spread;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.market.Salesman;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.ChangeTextViewSpace;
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

/**
 * 推广员管理 页面
 */

public class PromoterManageActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.fl_show)
    FrameLayout fl_show;
    @BindView(R.id.ll_has)
    LinearLayout llHas; //无数据
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<Salesman> adapter;
    /**
     * SetAdapter clears and appends this same instance in place and then notifies the adapter that
     * was built with it.
     */
    private List<Salesman> list = new ArrayList<>();
    /**
     * Page to request next. While it is 1 a reply replaces the list. After a reply for a later
     * page, SetAdapter advances it.
     */
    int page=1;
    int limit=10;
    /**
     * Written in onSuccess and read in handleMessage; it holds the latest accepted reply.
     */
    private ReceivedData.MarketSalesmanData marketSalesmanData=null;

    /**
     * Trimmed text; onSuccess compares it with a snapshot taken at send time to drop outdated
     * replies.
     */
    private String search = ""; //搜索内容

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv_search);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));

        txtTitle.setText(getResources().getString(R.string.streadmanage));

        txtRight.setText("设置");
        txtRight.setTextSize(14);
        txtRight.setTextColor(getResources().getColor(R.color.text_66));
        txtRight.setVisibility(View.VISIBLE);

        initRefreah();
        initRecycleView();

        //编辑框内容变化监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit resends the query with the trimmed text, so "a " and "a" send the
                // same filter. A new search starts again from the first page.
                search = editable.toString().trim();
                page = 1;
                sendReq("Market.salesman");
            }
        });
    }

    @Override
    public void initData() {
        sendReq("Market.salesman");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Rows are separated by a 15dp divider in white.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                ABPixelUtil.dp2px(15), getResources().getColor(R.color.white)));
    }

    private void initRefreah() {
        // 设置上拉下拉是否可用
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // With automatic loading off, the next page is fetched only on an explicit pull-up
        // gesture.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Resetting to page 1 makes SetAdapter clear the list instead of appending to it.
                page = 1;
                sendReq("Market.salesman");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // After the first load page is still 1, because SetAdapter advances it only when
                // it is above 1. The first pull-up therefore requests page 2, its success moves
                // page to 3, and the next pull-up requests page 3.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Market.salesman");
            }
        });
    }


    @Override
    public void sendReq(String apiName) {
        // Request parameters are built only for "Market.salesman"; for any other name map stays
        // null.
        Map map = null;
        if (apiName.equals("Market.salesman")) {
            map = UrlUtils.Marketsalesman(UserData.getInstance().getSellerid(),
                    search, page+"");
        }
        // Snapshot of the query this request was sent with.
        final String reqSearch = search;
        myHttpUtils.initHeader(apiName, false);
        myHttpUtils.xutilsPost(apiName, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String uri, String result) {
                // Both indicators are stopped before the staleness check, so the spinner ends even
                // when this reply is discarded.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                // Suppose a request sent for "ab" returns after the box already reads "abc". It is
                // dropped here, and the newer request's reply fills the list.
                if (!reqSearch.equals(search)) {
                    return;
                }
                Gson gson=new Gson();
                marketSalesmanData=gson.fromJson(result,ReceivedData.MarketSalesmanData.class);
                if(marketSalesmanData.status.equals("success")){
                    // Rendering is handed to mHandler, and handleMessage recognises it by the same
                    // what value.
                    Message message = new Message();
                    message.what = 123456789;
                    mHandler.sendMessage(message);
                }else {
                    // On a non-success status only the server's error text is shown; list and page
                    // are left as they were.
                    ToastUtil.show(mContext,marketSalesmanData.error);
                }
            }

            @Override
            public void onError(String uri, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // page is not changed on error, so a retry asks for the same page.
                ToastUtil.show(mContext,errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, false);
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            List<Salesman> data = marketSalesmanData.data;
            SetAdapter(data);
        }
        // Returns true for every message, including ones with another what value.
        return true;
    }

    private void SetAdapter(final List<Salesman> data) {
        // An empty first page shows the no-data view only when there is no search text. For a
        // search with no results, the empty list stays visible instead.
        if (page == 1 && (data == null || data.size() == 0)) {
            if (TextUtils.isEmpty(search)){
                llHas.setVisibility(View.VISIBLE);
            } else {
                llHas.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            llHas.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // A first-page reply replaces the old rows; later pages are appended below.
        if (page == 1) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        // The first reply creates and attaches the adapter, and later replies only notify it.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<Salesman>(mContext, list,
                    R.layout.item_promoter_info) {
                @Override
                public void convert(BaseRecyclerHolder holder, Salesman item, int position, boolean isScrolling) {
                    holder.setImageHead(R.id.iv_head, item.head_ico,true);
                    holder.setText(R.id.tv_nikename, item.nickname);
                    ChangeTextViewSpace mtextView = (ChangeTextViewSpace) holder.getView(R.id.tv_phone);
                    if (!TextUtils.isEmpty(item.mobile)){
                        mtextView.setText(item.mobile);
                    } else {
                        mtextView.setText(getResources().getString(R.string.no_set));
                    }
                    mtextView.setSpacing(1f);

                    ChangeTextViewSpace textView = (ChangeTextViewSpace) holder.getView(R.id.tv_bindtime);
                    textView.setText(String.format(getResources().getString(R.string.spread_bindtime),item.add_time));
                    textView.setSpacing(1.5f);
                }
            };
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // position indexes list directly, and the Salesman row is passed to the
                    // details page as a Serializable.
                    UIHelper.startActivity(mContext, PromoterDetailsActivity.class,(Serializable) list.get(position));
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // For example, with 10 rows shown, a page-2 reply of 10 rows brings list to 20 and
            // notifies an insert of 10 rows at index 10; page moves on to 3.
            if (page > 1) {
                page++;
                // A null page counts as zero inserted rows.
                int count = data == null ? 0 : data.size();
                adapter.notifyItemRangeInserted(list.size() - count, count);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick({R.id.txt_left, R.id.txt_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                // The left title view closes this screen.
                finish();
                break;
            case R.id.txt_right:  //设置
                UIHelper.startActivity(mContext, PromoterAddEditActivity.class);
                break;
        }
    }

}
