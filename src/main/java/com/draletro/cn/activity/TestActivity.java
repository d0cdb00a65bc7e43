/*
 * Shows a pull-to-refresh list of addresses loaded from the bundled address.json asset into a
 * RecyclerView. initView sets up the toolbar, the refresh layout and the list, and initData parses
 * the asset and passes its entries to SetAdapter. SetAdapter merges entries into the shared list
 * according to page and toggles the empty view. Pulling down or up posts Home.listDynamics through
 * sendReq; its reply only ends the refresh or load-more animation and reports a non-success error,
 * and it adds no entries. page and list are the state shared by the refresh listeners, SetAdapter
 * and handleMessage.
 */
package com.draletro.cn.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.AddressBean;
import com.draletro.cn.data.ReceivedData;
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

public class TestActivity extends BaseActivity {


    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//下拉刷新 上拉加载
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;//内容列表
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.fl_show)
    FrameLayout fl_show;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<AddressBean> adapter;

    /**
     * The adapter is built over this one list; SetAdapter clears and refills it in place, so the
     * adapter always sees the same object.
     */
    private List<AddressBean> list = new ArrayList<>();
    /**
     * Page number: when it is 1, the next SetAdapter call replaces the list; above 1, it appends.
     */
    int page = 1;
    int limit = 10;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.streadmanage));
        txtRight.setText("设置");
        txtRight.setTextSize(14);
        txtRight.setTextColor(getResources().getColor(R.color.text_66));
        initRefreah();
        initRecycleView();


    }

    @Override
    public void initData() {
        // page is still 1 here, so the parsed entries replace any list contents, and null or empty
        // data shows the empty view.
        ReceivedData.AddressListData bean =  new Gson().fromJson(StringUtils.readJsonFromAssets(this,"address.json"),ReceivedData.AddressListData.class);
        SetAdapter(bean.data);
    }


    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // setHasFixedSize tells RecyclerView that content changes do not change its own size, so
        // inserts need no relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // The divider is given the vertical orientation, a size of 1 and the background colour.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }

    private void initRefreah() {
        //是否启用下拉刷新功能
        refreshLayout.setEnableRefresh(true);
        //是否启用上拉加载功能
        refreshLayout.setEnableLoadmore(true);
        //是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableAutoLoadmore(false);
        //下拉刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down restarts at page 1, so the next SetAdapter call replaces the list.
                page = 1;
                sendReq("Home.listDynamics");

            }
        });
        //上拉加载监听器
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more only moves page from 1 to 2; later pages are advanced in SetAdapter
                // when it appends.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Home.listDynamics");

            }
        });
    }

    @Override
    public void sendReq(String method) {
        Map<String, String> params = null;
        // Only Serve.makeSuccess builds parameters; the Home.listDynamics requests from the
        // refresh listeners post null params.
        if (method.equals("Serve.makeSuccess")) {
            params = UrlUtils.goodsspush("");
        }
        myHttpUtils.initHeader(method, false);
        myHttpUtils.xutilsPost(method, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Both animations are finished on success and on error, so a reply of either kind
                // ends the loading state.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                ReceivedData.pubData DataBean = gson.fromJson(result, ReceivedData.pubData.class);
                if (DataBean.status.equals("success")) {

                } else {
                    ToastUtil.show(mContext, DataBean.error);
                }

            }

            @Override
            public void onError(String method, String error) {
                Log.i("==errorMsg==", error);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, error);
            }
        }, true);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Only message code 123456789 is acted on, by passing the held list to SetAdapter;
            // every message is reported as handled.
            case 123456789:
                SetAdapter(list);
                break;
        }
        return true;
    }

    private void SetAdapter(List<AddressBean> thisList) {
        // The empty view appears only for an empty first page; an empty later page keeps the
        // existing rows visible.
        if (page == 1 && (thisList == null || thisList.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        // A null list is treated as empty, so the size arithmetic below gets 0 instead of failing.
        if (thisList == null) thisList = new ArrayList<>();
        if (page == 1) list.clear();

        list.addAll(thisList);

        if (adapter == null) {
            // The adapter is created once over the shared list; later calls only notify it.
            adapter = new BaseRecyclerAdapter<AddressBean>(mContext, list, R.layout.item_promoter_info) {
                @Override
                public void convert(BaseRecyclerHolder holder, AddressBean bean, int position, boolean isScrolling) {

                }
            };
            recyclerView.setAdapter(adapter);

        } else {
            // Append case: with 10 rows before and 10 new ones, the list holds 20, so the insert
            // starts at 20 - 10 = 10 with a count of 10, and page moves from 2 to 3.
            if (page > 1) {
                page++;
                adapter.notifyItemRangeInserted(list.size() - thisList.size(), thisList.size());
            } else {
                // On page 1 the whole list was replaced, so every row is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
        // Also ends any running animation when data arrives without a network reply, as it does
        // from initData.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick({R.id.txt_left, R.id.txt_right})
    @Override
    public void onClick(View view) {
        // Both toolbar buttons simply finish this screen.
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                finish();
                break;

        }
    }
}
