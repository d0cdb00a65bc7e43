/*
 * Shows a seller's project orders in a paged list with pull-to-refresh and lets the seller edit
 * the price of unpaid orders. initData registers for price notifications, sets up the views, reads
 * the filter arguments and asks for page 1. Every reload goes from getOrderList to sendReq, whose
 * success callback parses the JSON and hands the orders to setUI. Load-more raises the shared page
 * counter; refresh, a filter change and a detail screen returning reset it to 1; a failed or empty
 * later page lowers it again. A row's amount changes either when the price-edit request succeeds
 * or when an ORDERPRICEPRO notification arrives for the last row opened.
 */
package com.draletro.cn.fragment.ordermamage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.order.SellerOrderGoodsProDetailActivity;
import com.draletro.cn.activity.worktable.ordermanage.OrderManageActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

/**
 * Implements OrderManageActivity.OnSelectListener so the hosting activity can push new filters,
 * and NotificationListener so price updates can reach the list.
 */
@ContentView(R.layout.shop_fragment_order_project)
public class OrderPFragment extends BFragment implements OrderManageActivity.OnSelectListener, NotificationListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<OrderDetail> adapter;
    /**
     * A 1-based page number sent with each request; on page 1 setUI replaces the list, and on any
     * higher page it appends.
     */
    private int page = 1;
    private ReceivedData.OrderListData orderListData;

    /**
     * Packs the order number, status and time-status filters under the keys data, data1 and data2,
     * which initData reads back.
     */
    public static OrderPFragment getInstanse(String oNo, String status, String timestatus) {
        OrderPFragment fragment = new OrderPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", oNo);
        bundle.putString("data1", status);
        bundle.putString("data2", timestatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Registers before the first load so price notifications reach this fragment; onDestroy
        // removes the listener.
        NotificationCenter.defaultCenter.addListener(NotificationKey.ORDERPRICEPRO, this);
        initView();
        seller_id = UserData.getInstance().getSellerid();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A key missing from a bundle that does exist yields an empty string here, not the
            // field default; with no bundle at all, the defaults below stay in effect.
            order_no = bundle.getString("data", "");
            status = bundle.getString("data1", "");
            timestatus = bundle.getString("data2", "");
        }
        getOrderList();
    }

    /**
     * Of these filter fields, sendReq sends seller_id, status, timestatus and order_no; onSelect
     * can replace them all.
     */
    boolean isShowProgress = true;
    String seller_id = "0";
    String date = "";
    String status = "0";
    String timestatus = "0";
    String complaint = "";
    String refund = "";
    String order_no = "";
    String priceeidt = "";

    private void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1 so that setUI clears the list before adding the result.
                page = 1;
                getOrderList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onError in sendReq, or an empty result in
                // setUI, lowers it back.
                page++;
                getOrderList();
            }
        });
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        //数据改变时不会影响RecyclerView大小改变，可增加RecyclerView 性能
        recyclerView.setHasFixedSize(true);
        // Sets the divider height by converting 10 dp to pixels for the current screen.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                UIUtils.dip2px(mContext, 10), getResources().getColor(R.color.background)));
        // Each order row shows its number, a status label chosen from order_state, the amount, the
        // shop name, the item count and a nested list of goods.
        adapter = new BaseRecyclerAdapter<OrderDetail>(mContext, R.layout.shop_item_order_manage) {
            @Override
            public void convert(BaseRecyclerHolder holder, OrderDetail bean, int position, boolean isScrolling) {
                holder.setText(R.id.tv_orderno, bean.order_no);
                TextView tvcomment = (TextView) holder.getView(R.id.om_comment);
                // Only state 1 shows the price-edit icon and the other listed states hide it; a
                // state outside 1 to 11 leaves the label and icon as the recycled view last had
                // them.
                if (bean.getOrder_state() == 1) {
                    holder.setText(R.id.txt_status, "待付款");
                    holder.setVisible(R.id.iv_price_edit, View.VISIBLE);
                } else if (bean.order_state == 2) {
                    holder.setText(R.id.txt_status, "卖家未发货");
                    holder.setVisible(R.id.iv_price_edit, View.GONE);
                } else if (bean.order_state == 3) {
                    holder.setText(R.id.txt_status, "待收货");
                    holder.setVisible(R.id.iv_price_edit, View.GONE);
                } else if (bean.order_state == 4) {
                    holder.setText(R.id.txt_status, "待服务");
                    holder.setVisible(R.id.iv_price_edit, View.GONE);
                } else if (bean.order_state == 5) {
                    holder.setText(R.id.txt_status, "服务中");
                    holder.setVisible(R.id.iv_price_edit, View.GONE);
                } else if (bean.order_state == 6) {
                    holder.setText(R.id.txt_status, "已取消");
                    holder.setVisible(R.id.iv_price_edit, View.GONE);
                } else if (bean.order_state == 7) {
                    holder.setText(R.id.txt_status, "已关闭");
                    holder.setVisible(R.id.iv_price_edit, View.GONE);
                } else if (bean.order_state == 8) {
                    holder.setText(R.id.txt_status, "待评价");
                    holder.setVisible(R.id.iv_price_edit, View.GONE);
                } else if (bean.order_state == 9) {
                    holder.setText(R.id.txt_status, "已完成");
                    holder.setVisible(R.id.iv_price_edit, View.GONE);
                } else if (bean.order_state == 10) {
                    holder.setText(R.id.txt_status, "已退款");
                    holder.setVisible(R.id.iv_price_edit, View.GONE);
                } else if (bean.order_state == 11) {
                    holder.setText(R.id.txt_status, "部分退款");
                    holder.setVisible(R.id.iv_price_edit, View.GONE);
                }

                // The om_comment view is shown only for state 9 and hidden for every other state.
                if (bean.order_state == 9) {
                    tvcomment.setVisibility(View.VISIBLE);
                } else {
                    tvcomment.setVisibility(View.GONE);
                }
                holder.setText(R.id.order_money, "¥" + bean.order_amount);
                holder.setText(R.id.order_money, "¥" + bean.order_amount);
                holder.setText(R.id.txt_shop_name, bean.seller_name + "");
                holder.setText(R.id.tv_pronum, "共" + bean.goods_list.size() + "项项目   需付款：");
                // The layout manager and goods adapter are rebuilt on every bind, but the divider
                // is added only when none exists, because a recycled view keeps its decorations
                // and would gain one more per bind.
                RecyclerView recyclerViewGoods = (RecyclerView) holder.getView(R.id.recycler_view_goods);
                recyclerViewGoods.setHasFixedSize(true);
                recyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                if (recyclerViewGoods.getItemDecorationCount() == 0) {
                    recyclerViewGoods.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.white)));
                }
                BaseRecyclerAdapter<HomeServiceGoods.Goods> goodsAdapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, bean.goods_list, R.layout.layout_goods_order_good_item) {
                    @Override
                    public void convert(BaseRecyclerHolder goodsHolder, HomeServiceGoods.Goods goods, int goodsPosition, boolean goodsScrolling) {
                        goodsHolder.setSimpViewImageUri(R.id.iv_goods, Uri.parse(goods.getImg()));
                        goodsHolder.setText(R.id.txt_goods_name, goods.getGoods_name());
                        goodsHolder.setText(R.id.txt_goods_spec, goods.getSub_name() + "");
                        goodsHolder.setText(R.id.txt_goods_price, "¥" + goods.getGoods_price());
                        goodsHolder.setText(R.id.txt_goods_num, "×" + goods.getGoods_nums());
                        goodsHolder.setVisible(R.id.txt_refund_status, true);
                        // Opens the detail of the order this goods row belongs to
                        goodsHolder.setOnClickListener(R.id.goods_order_lt, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Records which order was opened so a later ORDERPRICEPRO
                                // notification updates that row; position is the outer order row,
                                // so every goods row of one order opens the same order.
                                jumpposition = position;
                                it = new Intent(mContext, SellerOrderGoodsProDetailActivity.class);// 项目订单详情
                                it.putExtra("status", adapter.getList().get(position).order_state);
                                it.putExtra("order_id", "" + adapter.getList().get(position).order_id);
                                // onActivityResult reloads from page 1 only when the detail screen
                                // returns resultCode 8192; it does not check this request code.
                                startActivityForResult(it, 4096);
                            }
                        });
                    }
                };
                recyclerViewGoods.setAdapter(goodsAdapter);

                holder.getView(R.id.iv_price_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the price input popup anchored on ll_show and prefilled with the
                        // order's current amount.
                        PopUtils.ShowPoP(mContext, getResources().getString(R.string.editprice), bean.order_amount, ll_show, new PopUtils.PopCallback() {
                            @Override
                            public void onClickInput(final String editTextString) {
                                // The converted text is kept for this request and is both sent and
                                // stored on success.
                                final String newPrice = StringUtils.getStrToDpuble(editTextString);
                                priceeidt = newPrice;
                                // Sends the order id, the staff id from UserData and the converted
                                // price; the row changes only once OnSuccess runs.
                                SendUtils.sendReq(mContext, "Order.price", bean.order_id + "", UserData.getInstance().getStaffid(), newPrice, new SendUtils.ResCallBack() {
                                    @Override
                                    public void OnSuccess(int type) {
                                        // Updates the entry in place and redraws just this row
                                        // instead of reloading the page.
                                        adapter.getList().get(position).setOrder_amount("" + StringUtils.getStrToDpuble(newPrice));
                                        adapter.notifyItemChanged(position);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void sendReq(String act) {
        // Only Order.sellerProject builds parameters; any other action is posted with a null map.
        Map dataMap = null;
        if (act.equals("Order.sellerProject")) {
            dataMap = UrlUtils.sellerProject(seller_id, status, timestatus, order_no, page + "");
        }
        myHttpUtils.initHeader(act, false);
        myHttpUtils.xutilsPost(act, dataMap, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String action, String result) {
                // Both finish calls run on every response, because either a refresh or a load-more
                // may be pending.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result goods==", result);
                Gson gson = new Gson();
                orderListData = gson.fromJson(result, ReceivedData.OrderListData.class);
                // The status in the parsed body decides between showing the orders and showing the
                // server's error in a toast; in the error case page stays as it is.
                if (StatusUtils.Success(orderListData.status)) {
                    setUI(orderListData.data);
                } else {
                    ToastUtil.show(mContext, orderListData.error);
                }
            }

            @Override
            public void onError(String action, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Undoes the load-more increment so the same page is requested next time; page 1
                // is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        }, true);
    }

    private void setUI(List<OrderDetail> data) {
        // The empty placeholder appears only when the first page is empty; an empty later page
        // keeps the rows already shown.
        if (page == 1 && (data == null || data.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        if (page == 1) {
            adapter.clear();
        }
        adapter.addList(data);
        // Example: after a load-more page is 3 and the server returns no orders; page drops back
        // to 2 and a toast is shown, so the next pull asks for page 3 again.
        if (page > 1) {
            if (data == null || data.size() == 0) {
                page--;
                ToastUtil.show(mContext, "暂无更多数据");
            }
        }
    }

    private void getOrderList() {
        sendReq("Order.sellerProject");
    }


    @Override
    public boolean handleMessage(Message msg) {
        // No message value is handled; the method returns false for all of them.
        switch (msg.what) {
            case 0:
                break;
        }
        return false;
    }

    @Override
    public void onSelect(String seller_id, String date, String status, String timestatus, String refund) {
        // Resetting to page 1 makes the filtered result replace the list; the date argument is
        // stored both in date and in order_no, and order_no is the value sent as the order-number
        // filter.
        this.page = 1;
        this.seller_id = seller_id;
        this.date = date;
        this.status = status;
        this.timestatus = timestatus;
        this.refund = refund;
        order_no = date;
        getOrderList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 8192 reloads page 1, whatever the request code was.
        if (resultCode == 8192) {
            this.page = 1;
            getOrderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in initData so the notification center stops calling this
        // fragment once it is destroyed.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Index of the last order opened from a goods row; it starts at 0, so a notification that
     * arrives before any click targets the first row.
     */
    int jumpposition = 0;

    @Override
    public boolean onNotification(Notification notification) {

        if (notification.key.equals(NotificationKey.ORDERPRICEPRO)) {
            String amount = (String) notification.object;
            // The bounds check skips the update when the list has since shrunk below the recorded
            // index, for example after a filtered reload.
            if (jumpposition < adapter.getList().size()) {
                adapter.getList().get(jumpposition).setOrder_amount(amount);
                adapter.notifyItemChanged(jumpposition);
            }
        }
        // Returns true for every notification, including keys other than ORDERPRICEPRO.
        return true;
    }
}
