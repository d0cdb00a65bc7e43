/*
 * Shows a paged, searchable list of sellers fetched by POST, with pull-down refresh and pull-up
 * load-more. The first initData, a refresh, a load-more and the search key all go through sendReq,
 * which reads the page and search_words fields, so callers set those first. A reply whose status
 * is "success" goes to setAdapter, which replaces the rows on page 1 and appends them on later
 * pages, keeping one adapter over the same ArrayList. A failed reply or an error rolls a load-more
 * page back by one, and tapping txt_left closes the screen.
 */
package com.draletro.cn.activity.shop;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.bean.SellerList;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.SearchEditText;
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

/**
 * 商家列表
 */
public class ShopListActivity extends BaseActivity {

    /**
     * Bound by xUtils view injection from the layout ids, like the three views below; initView
     * reads them.
     */
    @ViewInject(R.id.txt_left)
    TextView txtLeft;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.et_search)
    SearchEditText etSearch;

    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * 商家结构体列表
     */
    private SellerList sellerList;
    /**
     * Backing list handed to the adapter when it is created; setAdapter clears and appends to this
     * same object, so the adapter sees each change without being rebuilt.
     */
    private ArrayList<Seller> list;
    private BaseRecyclerAdapter<Seller> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Keyword sent as the search parameter of every request; only the search key changes it, and
     * an empty box sets it to "".
     */
    private String search_words = "";
    private UserData instance;
    /**
     * 1-based page of the latest request. It is set before sendReq runs, since sendReq reads it,
     * and is stepped back by one when a later page fails.
     */
    private int page = 1;

    /**
     * 接收数据
     */
    private ReceivedData.SellerListData sellerListData;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_open_shop);
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));

        list = new ArrayList<>();

        initRecycleView();
        initRefresh();
        initEtSearch();

    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        sendReq("getSellerList");
    }

    /**
     * Stores the page first because sendReq takes it from the field, not from an argument; the
     * current search_words goes with it.
     */
    private void initData(int i) {
        page = i;
        sendReq("getSellerList");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Lets RecyclerView skip measuring itself again when items are inserted or changed.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.background)));
    }

    private void initRefresh() {
        // Refresh and load-more are both on but automatic load-more is off, so the next page is
        // asked for only by an explicit pull-up.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes setAdapter clear the list and replace it; the current
                // keyword is kept.
                page = 1;
                initData(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: with page 3 shown this asks for 4, and page becomes 4 before the reply,
                // which is why the callbacks can take it back to 3.
                initData(page + 1);
            }
        });
    }

    private void initEtSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search key searches; other editor actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box sends an empty search value; otherwise the typed text is sent
                    // as is.
                    if (etSearch.getText().toString().isEmpty() || etSearch.getText().toString().equals("")) {
                        search_words = "";
                    } else {
                        search_words = etSearch.getText().toString();
                    }
                    // A new search restarts from page 1, so the old results are cleared rather
                    // than appended to.
                    page = 1;
                    initData(page);
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void sendReq(String tag) {
        // The page is sent as a decimal string, e.g. page 2 becomes "2", with the search keyword.
        Map<String, String> params = UrlUtils.getSellerList(page + "");
        params.put("search", search_words);

        // The headers are set up before the post so that this request carries them.
        myHttpUtils.initHeader(tag, true);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Both indicators are stopped on success and on error, so the next pull works.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result shoplist==", result);
                Gson gson = new Gson();
                // The whole reply is parsed as SellerListData; its status, data and error fields
                // drive the branch below.
                sellerListData = gson.fromJson(result, ReceivedData.SellerListData.class);
                if (sellerListData.status.equals("success")) {
                    sellerList = sellerListData.data;
                    Log.i("==result shoplist==", sellerList.toString());
                    setAdapter(sellerList.getList());
                } else {
                    // On failure the server's error text is shown, sellerList keeps its
                    // previous value and a load-more's page is taken back, so the next pull-up
                    // asks for it again.
                    if (page > 1) page--;
                    ToastUtil.show(mContext, sellerListData.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                // Errors are logged and shown; the list is left unchanged and a load-more's page
                // is taken back, so the next pull-up asks for it again.
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (page > 1) page--;
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    private void setAdapter(final List<Seller> shopList) {
        // Page 1 replaces the shown rows; any later page is appended behind them.
        if (page == 1) {
            list.clear();
        }
        list.addAll(shopList);
        // The adapter is made once over the shared list; later calls only notify it of the change.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<Seller>(mContext, list, R.layout.layout_shop_list_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, Seller item, int position, boolean isScrolling) {
                }
            };
            recyclerView.setAdapter(adapter);
        } else if (page > 1) {
            // Example: 10 rows are shown and 10 arrive, so list.size() is 20 and the inserted
            // range starts at 20 - 10 = 10 with 10 items.
            adapter.notifyItemRangeInserted(list.size() - shopList.size(), shopList.size());
        } else {
            // A page-1 reload can shrink or reorder the list, so every row is redrawn.
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

            }
        });
    }


    /**
     * xUtils event injection routes clicks on txt_left here.
     */
    @Event({R.id.txt_left})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks messages as not handled here.
        return false;
    }

}
