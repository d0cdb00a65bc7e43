/*
 * Lists a seller's reservation orders in pages of ten, filtered by the tab type given to
 * newInstance: 0 all, 1 pending, 2 finish. initData prepares the list and refresh layout, then
 * requests the first page. Pull-to-refresh resets page to 1 and load-more increments it; both go
 * through sendReq, which reads the page and type fields. setAdapter merges each reply into list:
 * it clears on page 1, appends otherwise, and shows the empty view when nothing is left. Each row
 * shows the member, a dial button, and a nested list of services with their staff.
 */
package com.draletro.cn.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.ReserveOrder;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_reserveorder_rv)
public class OrderReserveFragment extends BFragment {
    private List<ReserveOrder> list = new ArrayList<>();
    private Context context;
    private BaseRecyclerAdapter<ReserveOrder> adapter;
    private BaseRecyclerAdapter<ReserveOrder.Setvice> childAdapter;
    /**
     * Bundle key for the tab type. newInstance writes it and onCreate reads it, so both must use
     * this constant.
     */
    public static final String MERCHANT_DETAILS_PAGE = "MERCHANT_DETAILS_PAGE";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager mLayoutManager;
    private AlertView alertView;
    ReceivedData.ReserveOrdersData OrderListData;

    private TextView[] tvs;
    private String oids[];
    //下拉刷新控件
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;

    /**
     * The 1-based page number sent with each request. The refresh listeners, sendReq, the error
     * rollback and setAdapter's clear-or-append choice all share it.
     */
    private int page = 1;
    private int type = 0;
    Gson gson = new Gson();
    String orderType = "all";
    String limit = "10";

    public static OrderReserveFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(MERCHANT_DETAILS_PAGE, type);
        OrderReserveFragment fragment = new OrderReserveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, so getArguments returns null
        // and this line throws.
        type = getArguments().getInt(MERCHANT_DETAILS_PAGE);
        context = getActivity().getApplicationContext();
    }

    private void initRefresh() {
        // Starts with an empty list. The adapter created in setAdapter keeps this same instance,
        // and later pages change it in place.
        list = new ArrayList<>();
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 12, getResources().getColor(R.color.background)));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes setAdapter clear the old rows before adding the reply.
                page = 1;
                initData(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request. onError steps it back, so a failed page is asked
                // for again with the same number.
                page++;
                initData(page);
            }
        });
    }

    @Override
    public void initData() {
        initRefresh();
        // The int overload only calls sendReq, which uses the page and type fields rather than
        // this argument; page is still 1 at this point.
        initData(type);
    }

    @Override
    public void sendReq(final String tag) {
        Map map = null;
        if (tag.equals("Seller.reserveList")) {
            // A type outside 0 to 2 leaves orderType at its previous value, which starts as "all".
            switch (type) {
                case 0:
                    orderType = "all";
                    break;
                case 1:
                    orderType = "pending";
                    break;
                case 2:
                    orderType = "finish";
                    break;
            }
            // Seller id, page and limit are sent as strings; for example, the third load sends
            // page "3" with limit "10".
            map = UrlUtils.reserveList(UserData.getInstance().getSellerid() + "", page + "", limit, orderType + "");
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resultTag, String result) {
                // Handling is chosen by the tag captured from sendReq, not the resultTag passed
                // back.
                if (tag.equals("Seller.reserveList")) {
                    // Both finish calls run, so whichever indicator is active, refresh or
                    // load-more, stops.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    OrderListData = gson.fromJson(result, ReceivedData.ReserveOrdersData.class);
                    if (StatusUtils.Success(OrderListData.status)) {
                        setAdapter(OrderListData.data.list);
                    } else {
                        ToastUtil.show(mContext, OrderListData.error);
                    }
                }
            }

            @Override
            public void onError(String resultTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // For example, if load-more raised page from 2 to 3 and the request fails, page
                // returns to 2 and the next load-more asks for 3 again. Page never drops below 1.
                if (page > 1) {
                    page--;
                }
            }
        }, false);
    }

    //init_data
    private void initData(int type) {
        sendReq("Seller.reserveList");
    }

    private void setAdapter(List<ReserveOrder> newList) {
        // Page 1 replaces the rows; later pages are appended after them.
        if (page == 1) {
            list.clear();
        }
        list.addAll(newList);
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
            // The adapter is created only once and wraps list; later calls just notify it of
            // changes.
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<ReserveOrder>(mContext, list, R.layout.layout_reserve_order_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final ReserveOrder bean, int position, boolean isScrolling) {
                        // member_sex "1" and "2" pick the male and female labels; any other value,
                        // including null, keeps the unknown label.
                        String sex = "(未知)";
                        if ("1".equals(bean.member_sex)) {
                            sex = "(男士)";
                        } else if ("2".equals(bean.member_sex)) {
                            sex = "(女士)";
                        }
                        UIUtils.loadImgHead(mContext, bean.member_head_ico, (ImageView) holder.getView(R.id.iv_ico),true);
                        holder.setText(R.id.tv_name, bean.member_name + sex);
                        holder.setText(R.id.tv_mobile, StringUtils.showMobiles(bean.member_mobile));
                        holder.setText(R.id.tv_servicename, bean.goods_name);
                        holder.setText(R.id.tv_time, bean.reserve_time);
                        TextView txt_rstatus = (TextView) holder.getView(R.id.txt_rstatus);
                        // Only reserve_status "2" shows as finished and unselected; every other
                        // value shows as reserved and selected.
                        if ("2".equals(bean.reserve_status)) {
                            txt_rstatus.setSelected(false);
                            txt_rstatus.setText("已完成");
                        } else {
                            txt_rstatus.setSelected(true);
                            txt_rstatus.setText("预约中");
                        }
                        holder.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no number a toast is shown instead. Otherwise ACTION_DIAL
                                // opens the dialer with the number filled in, without placing the
                                // call.
                                if (TextUtils.isEmpty(bean.member_mobile)) {
                                    ToastUtil.show(mContext, "该店铺没设置电话号码~");
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.member_mobile));
                                startActivity(intent);
                            }
                        });
                        // This local hides the fragment's recyclerView field; it is the row's
                        // nested service list.
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view_goods);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new FullyLinearLayoutManager(
                                mContext, LinearLayoutManager.VERTICAL, false));
                        // A new child adapter is built every time a row is bound; the field keeps
                        // only the most recently bound row's adapter.
                        childAdapter = new BaseRecyclerAdapter<ReserveOrder.Setvice>(mContext,
                                bean.service_info, R.layout.layout_reserve_staff_item) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, ReserveOrder.Setvice beanItem, int position, boolean isScrolling) {
                                holder.setText(R.id.tv_service, beanItem.name);
                                // An empty or null staff name is shown as "无".
                                holder.setText(R.id.tv_name, TextUtils.isEmpty(beanItem.staff_name) ? "无" : beanItem.staff_name);
                            }
                        };
                        recyclerView.setAdapter(childAdapter);

                    }
                };
                recyclerView.setAdapter(adapter);
            } else {
                if (page > 1) {
                    // Only the appended slice is announced. For example, with 20 rows after adding
                    // a 10-row page, the inserted range starts at 10 with count 10.
                    adapter.notifyItemRangeInserted(list.size() - newList.size(), newList.size());
                } else {
                    // On page 1 the whole list was replaced, so a full change notice is used.
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Reached when the list is empty after a reply; an existing adapter is told so its old
            // rows disappear.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            llHas.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }
}
