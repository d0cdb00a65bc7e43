/*
 * Shows one tab of the workbench order list, paged and filtered by an order status equal to the
 * tab index given to newInstance. initData picks the endpoint from UserData's wo_item_id, and
 * refresh and load-more repeat that same endpoint with page reset or increased. Each successful
 * WorkOrderData response replaces the list on page 1 or is appended on later pages, and page is
 * stepped back when a request fails or a later page comes back empty. Every order row binds its
 * goods into a nested list and opens the order details screen with the customer's head image, sex
 * and mobile when tapped.
 */
package com.draletro.cn.fragment.worktable.workorder;

import android.content.Context;
import android.os.Bundle;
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
import com.draletro.cn.activity.worktable.openorder.OODOrderDetailsActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.CustomerInfo;
import com.draletro.cn.bean.Goods;
import com.draletro.cn.bean.WorkOrder;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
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
import org.xutils.view.annotation.ViewInject;

/**
 * 工作台 - 订单
 */
@ContentView(R.layout.public_fragment_rv_notop)
public class WorkOrderFragment extends BFragment {

    /**
     * Bundle key under which newInstance stores the tab index that onCreate reads into mPage.
     */
    public static final String MERCHANT_DETAILS_PAGE = "MERCHANT_DETAILS_PAGE";

    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;

    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager llayoutManager;
    /**
     * One-based page number sent with each request; load-more raises it and failures or empty
     * pages lower it again.
     */
    private int page = 1;
    private BaseRecyclerAdapter<WorkOrder.WOItem> adapter;
    /**
     * Holds the nested goods list of the row being bound; convert sets it just before initRvItem
     * reads it, so the two calls must stay in that order.
     */
    SwipeMenuRecyclerView rv_item;
    private BaseRecyclerAdapter<Goods> itemadapter;

    private String seller_id = UserData.getInstance().getSellerid();
    /**
     * Tab index from the arguments, sent as the status of every request.
     */
    private int mPage = 0;
    List<WorkOrder.WOItem> list;
    private Context context;
    UserData instance;
    /**
     * Static, so every instance shares it; each request first sets it to that instance's page
     * index, so a tab always sends its own status.
     */
    public static int status;
    /**
     * Remembers the endpoint chosen in initData so refresh and load-more ask the same one.
     */
    private String reqTag = "getSellerOrderRecord";

    @Override
    protected void initData() {
        initRefresh();
        initRecycleView();
        instance = UserData.getInstance();
        // For example, wo_item_id "1010" or "-101" loads the seller order record and any other
        // value loads the service order record.
        if (instance.getWo_item_id().equals("1010")) {
            sendReq(reqTag = "getSellerOrderRecord");
        } else if (instance.getWo_item_id().equals("-101")) {
            sendReq(reqTag = "getSellerOrderRecord");
        } else {
            sendReq(reqTag = "getServiceOrderRecord");
        }
    }

    @Override
    public void onClick(View v) {
    }

    public static WorkOrderFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(MERCHANT_DETAILS_PAGE, page);
        WorkOrderFragment fragment = new WorkOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a fragment made without them has no Bundle to
        // read here.
        this.mPage = getArguments().getInt(MERCHANT_DETAILS_PAGE);
        context = getActivity().getApplicationContext();
    }

    /**
     * 消息，网络请求
     * tag 接口标识
     */
    @Override
    protected void sendReq(final String tag) {
        // The request params read status, so each request sets it to this fragment's page first.
        status = mPage;
        Map<String, String> params = null;
        // The three tags build the same params; with mPage 2 and page 3 the call is
        // workOrder(seller_id, "2", "", "3").
        if (tag.equals("getSellerOrderRecord")) {
            //商家订单
            params = UrlUtils.workOrder(seller_id, status + "", "", page + "");
        } else if (tag.equals("getOpenOrderRecord")) {
            //开卡订单
            params = UrlUtils.workOrder(seller_id, status + "", "", page + "");
        } else if (tag.equals("getServiceOrderRecord")) {
            //服务订单
            params = UrlUtils.workOrder(seller_id, status + "", "", page + "");
        } else {
            params = null;
        }
        // The header is set for every tag, including those that left params null.
        myHttpUtils.initHeader(tag);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                Gson gson = new Gson();
                refreshLayout.finishRefresh();
                Log.e("==result ct==", result);
                // Responses for the seller and service tags are parsed as WorkOrderData, whose
                // data holds the order list.
                if (tag.equals("getSellerOrderRecord") || tag.equals("getServiceOrderRecord")) {
                    ReceivedData.WorkOrderData opendata = gson.fromJson(result, ReceivedData.WorkOrderData.class);
                    if (StatusUtils.Success(opendata.status)) {
                        list = opendata.data.getList();
                        bindValue(list);
                    } else {
                        // Rolling page back lets the next load-more ask for the same page again; a
                        // failed page 3 returns page to 2, so the retry asks for 3.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishLoadmore();
                        ToastUtil.show(mContext, opendata.error);
                    }
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Same rollback as a failed status: the page that failed is asked for again on the
                // next load-more.
                if (page > 1) {
                    page--;
                }
            }
        }, false);

    }

    /**
     * 初始化刷新、加载控件
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts again from page 1 of this fragment's order record.
                page = 1;
                sendReq(reqTag);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is raised before the request, so a failure or an empty result must lower it
                // again.
                page++;
                sendReq(reqTag);
            }
        });
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));

        // Built once with an empty list; bindValue clears it on page 1 and appends every later
        // page.
        adapter = new BaseRecyclerAdapter<WorkOrder.WOItem>(mContext, new ArrayList(), R.layout.item_workorder_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, WorkOrder.WOItem order, final int position, boolean isScrolling) {

                rv_item = (SwipeMenuRecyclerView) holder.getView(R.id.rv_item);
                CircleImgView iv_head = (CircleImgView) holder.getView(R.id.iv_head);
                UIUtils.loadImgHead(mContext, order.getHead_ico(), iv_head, true);

                holder.setText(R.id.tv_name, order.getName());
                holder.setText(R.id.tv_mobile, StringUtils.showMobile(order.getMobile()));
                TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
                tv_pay.setText(order.getOrder_status_text());
                // An order_status of "0" colours the pay text with text_fa73; every other value
                // uses text_99.
                if(order.getOrder_status().equals("0")){
                    tv_pay.setTextColor(getResources().getColor(R.color.text_fa73));
                }else{
                    tv_pay.setTextColor(getResources().getColor(R.color.text_99));
                }
                TextView status = ((TextView) holder.getView(R.id.tv_status));
                status.setText(order.getService_status_text());
                // The service-status background follows order_status: "0" and "1" share text_fa73,
                // "2" uses text_ff66 and "3" uses text_bf.
                if(order.getOrder_status().equals("0")||order.getOrder_status().equals("1")){
                    status.setBackgroundColor(getResources().getColor(R.color.text_fa73));
                }else if(order.getOrder_status().equals("2")){
                    status.setBackgroundColor(getResources().getColor(R.color.text_ff66));
                }else if(order.getOrder_status().equals("3")){
                    status.setBackgroundColor(getResources().getColor(R.color.text_bf));
                }
                ImageView sex = (ImageView) holder.getView(R.id.img_sex);
                // A sex of "1" shows the man icon; any other value shows the woman icon.
                if (order.getSex().equals("1")) {
                    sex.setImageResource(R.mipmap.img_man);
                } else {
                    sex.setImageResource(R.mipmap.img_woman);
                }

                holder.setText(R.id.tv_name, order.getName());
                holder.setText(R.id.tv_time, order.getCreate_time());
                // The total is put into the tv_pay_moeny_zj format string from resources.
                holder.setText(R.id.tv_money, String.format(getResources().getString(R.string.tv_pay_moeny_zj), order.getOrder_amount()));

                //子订单
                initRvItem(order.getGoods_list());
                //订单详情
                holder.getView(R.id.ll_show).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the order from the adapter's list at the position captured when
                        // this row was bound.
                        WorkOrder.WOItem item = adapter.getList().get(position);
                        CustomerInfo customerInfo = new CustomerInfo();
                        customerInfo.setHead_ico(item.getHead_ico());
                        customerInfo.setSex(item.getSex());
                        customerInfo.setMobile(item.getMobile());
                        UIHelper.startActivity(mContext, OODOrderDetailsActivity.class, customerInfo, item.getId());
                    }
                });
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The position is worked out again from the clicked view, not taken from the
                // listener argument.
                int position1 = recyclerView.getChildAdapterPosition(view);
                WorkOrder.WOItem item = adapter.getList().get(position1);
                CustomerInfo customerInfo = new CustomerInfo();
                customerInfo.setHead_ico(item.getHead_ico());
                customerInfo.setSex(item.getSex());
                customerInfo.setMobile(item.getMobile());
                UIHelper.startActivity(mContext, OODOrderDetailsActivity.class, customerInfo, item.getId());
            }
        });
        recyclerView.setAdapter(adapter);


    }

    /**
     * 填充数据
     *
     * @param list
     */
    private void bindValue(List<WorkOrder.WOItem> list) {
        // The empty view shows only for an empty or null first page; later empty pages keep the
        // rows already loaded.
        if (page == 1 && (list == null || list.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }

        // Page 1 replaces the rows, so a refresh drops the pages loaded before it.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addList(list);

        if (page > 1) {
            if (list != null && list.size() != 0) {
                // Scrolls to the last row of the previous page; with 20 rows and 10 added the
                // adapter holds 30, so it moves to 30 - 10 - 1 = 19.
                recyclerView.smoothScrollToPosition(adapter.getList().size() - list.size() - 1);
            } else {
                // An empty later page lowers page again and shows the no-more message, so the next
                // load-more asks for the same page.
                page--;
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.nomore));
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    /**
     * Called on every bind, so each time the nested list gets a new layout manager and a new
     * adapter over that order's goods.
     */
    private void initRvItem(List<Goods> goods_list) {
        llayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_item.setNestedScrollingEnabled(false);
        rv_item.setHasFixedSize(true);
        rv_item.setLayoutManager(llayoutManager);
        // Row views are recycled, so the divider is added only when the nested list has none;
        // otherwise dividers would pile up on each bind.
        if (rv_item.getItemDecorationCount() == 0) {
            rv_item.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        }

        itemadapter = new BaseRecyclerAdapter<Goods>(mContext, goods_list, R.layout.item_workorderitem_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Goods goods, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, goods.getGoods_name());
                // The quantity shows with a leading x, as in "x2", and the price with a yuan sign.
                holder.setText(R.id.tv_num, "x" + goods.getGoods_nums());
                holder.setText(R.id.tv_service, "共"+goods.getService_nums() + "项服务");
                holder.setText(R.id.tv_money, "￥" + goods.getGoods_price());
            }
        };
        rv_item.setAdapter(itemadapter);
    }

    private String discount(String code_dis) {
        String discount = "";

        if (code_dis.contains("0")) {
            discount = code_dis.replace("0", "");
        } else {
            int code = Integer.valueOf(code_dis);
            discount = "" + ((double) code / 10.0);
        }
        return discount;
    }
}
