/*
 * Lets the user pick an industry type from a paged list that the "Topic.chooseTrade" request
 * returns. A pull to refresh, or a pull up to load more, calls sendReq. On success the response is
 * parsed into ctData and handed through mHandler to handleMessage, which calls SetAdapter to merge
 * the page into list. Each group row shows its tag name above a wrapping grid of trade names.
 * Tapping a trade returns it as the "seltype" extra with result code 10002 and closes the screen.
 * The fields page, list and ctData are shared between the network callback, the handler and the
 * adapters.
 */
package com.draletro.cn.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.topic.ChooseType;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.layoutmanager.AutoLineFeedLayoutManager;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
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

/**
 * Describe:行业选择
 *
 */
public class CommunitySelTypeActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;

    /**
     * Created on the first SetAdapter call; later calls only notify it of changes to list.
     */
    private BaseRecyclerAdapter<ChooseType> adapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Backing list for the outer adapter; page 1 replaces its contents and later pages are
     * appended to it.
     */
    private List<ChooseType> list = new ArrayList<>();

    /**
     * Page number sent with the request. A value of 1 means the results replace the list; a value
     * above 1 means they are appended.
     */
    int page = 1;
    int limit = 10;

    /**
     * Latest parsed response. onSuccess writes it and handleMessage reads it.
     */
    ReceivedData.ChooseTypeData ctData = null;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv_cm);
    }

    @Override
    public void initView() {
        txtTitle.setText(getResources().getString(R.string.seltype));
        initRefreah();
        initRecycleView();
    }


    @Override
    public void initData() {
        sendReq("Topic.chooseTrade"); //类型列表
    }

    private void initRecycleView() {
        // 初始化recyclerView
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }

    /*
     刷新控件
     */
    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reloads the types from the first page.
                page = 1;
                sendReq("Topic.chooseTrade");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After the first page, page is still 1, so load-more asks for page 2. Each
                // appended page then advances page in SetAdapter. For example, page 1 loads, then
                // 2 is requested, SetAdapter moves page to 3, and the next pull requests 3.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Topic.chooseTrade");
            }
        });
    }


    @Override
    public void sendReq(String Tag) {
        // The params stay null unless the tag is Topic.chooseTrade, which sends the page.
        Map<String, String> params = null;
        if (Tag.equals("Topic.chooseTrade")) { //行业类型
            params = UrlUtils.topicChoose();
            params.put("page", page + "");
        }
        myHttpUtils.initHeader(Tag, false);
        myHttpUtils.xutilsPost(Tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {

                // Both indicators are stopped because the same callback serves both refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);


                Gson gson = new Gson();

                ctData = gson.fromJson(result, ReceivedData.ChooseTypeData.class);

                // Only a "success" status reaches the list. Any other status shows the server's
                // error text as a toast and leaves the list unchanged.
                if (ctData.status.equals("success")) {

                    // This message number is the only one that handleMessage acts on.
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);

                } else {
                    ToastUtil.show(mContext, ctData.error);
                }

            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);

    }

    @Override
    public boolean handleMessage(Message msg) {

        // Other message numbers are ignored but are still reported as handled.
        if (msg.what == 123456789) {
            SetAdapter(ctData.data);

        }

        return true;
    }


    private void SetAdapter(List<ChooseType> datalist) {

        // The empty placeholder appears only when the first page has no items. An empty later page
        // keeps the existing list visible.
        if (page == 1 && (datalist == null || datalist.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }

        // A null page is treated as empty, so the addAll call and the size counts below still
        // work.
        if (datalist == null) {
            datalist = new ArrayList<>();
        }

        if (page == 1) {
            list.clear();
        }
        list.addAll(datalist);

        if (adapter == null) {

            adapter = new BaseRecyclerAdapter<ChooseType>(CommunitySelTypeActivity.this.mContext, list, R.layout.cm_seltype_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, final ChooseType bean, int position, boolean isScrolling) {


                    holder.setText(R.id.tv_title, bean.tag_name);  //tag_name


                    RecyclerView rflayout_recycleview = holder.getView(R.id.recycleview);
                    // Each bind gives the inner list a new wrapping layout manager and adapter for
                    // this group's tag_list.
                    AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
                    rflayout_recycleview.setLayoutManager(autoLineFeedLayoutManager);

                    List<ChooseType.CmType> titleList = bean.tag_list;

                    BaseRecyclerAdapter<ChooseType.CmType> tradeAdapter = new BaseRecyclerAdapter<ChooseType.CmType>(
                            CommunitySelTypeActivity.this.mContext,
                            titleList,
                            R.layout.layout_cm_setype_item) {
                        @Override
                        public void convert(BaseRecyclerHolder holder, final ChooseType.CmType bean1, int position, boolean isScrolling) {


                            holder.setText(R.id.tv_name, bean1.trade_name);
                            holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    Intent i = new Intent();
                                    Bundle bundle = new Bundle();
                                    // Result contract: the tapped CmType goes back under "seltype"
                                    // with code 10002.
                                    bundle.putSerializable("seltype", bean1);
                                    i.putExtras(bundle);
                                    CommunitySelTypeActivity.this.setResult(10002, i);
                                    CommunitySelTypeActivity.this.finish();


                                }
                            });

                        }
                    };
                    rflayout_recycleview.setAdapter(tradeAdapter);


                }

            };

            recyclerView.setAdapter(adapter);
        } else if (page == 1) {
            // A first-page reload replaced the whole list, so the full data set is redrawn.
            adapter.notifyDataSetChanged();
        } else if (page > 1) {
            // Moves on to the next page number and inserts only the new rows. For example, with 10
            // rows already shown and 10 new rows, list.size() is 20, so the insert starts at 20 -
            // 10 = 10 with a count of 10.
            page++;
            adapter.notifyItemRangeInserted(list.size() - datalist.size(), datalist.size());

        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

    }


    /**
     * ButterKnife wires only the back row to this method.
     */
    @Override
    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

        }
    }
}
