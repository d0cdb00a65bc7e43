/*
 * Shows a seller's orders as a paged, pull-to-refresh list of order cards, and each card holds a
 * nested list of its goods. initData registers for two notifications, reads the filters and
 * requests page 1. sendReq posts "Order.sellerList" with the seller, status, time filter, order
 * number and page. On success it stores the parsed reply in orderListData and posts message
 * 123456789 to mHandler, whose handleMessage passes the rows to setUI. The fields page, list,
 * changePostion and jumpposition are shared with the row listeners, activity results and
 * notifications, so a single row can be updated in place without a reload.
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
import com.draletro.cn.activity.mine.order.LogisticsLookActivity;
import com.draletro.cn.activity.order.OrderShipDetailActivity;
import com.draletro.cn.activity.order.SellerOrderGoodsProDetailActivity;
import com.draletro.cn.activity.worktable.ordermanage.OrderManageActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.SendUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

/**
 * The hosting OrderManageActivity can push new filters through onSelect, and NotificationCenter
 * delivers price and state changes made on other screens.
 */
@ContentView(R.layout.shop_fragment_order_commodity)
public class OrderCommodityFragment extends BFragment implements OrderManageActivity.OnSelectListener, NotificationListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    private FullyLinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<OrderDetail> adapter;
    /**
     * This is the 1-based page number sent with each list request. Load-more raises it before the
     * request, and onError lowers it again, so a failed load of page 3 leaves page at 2.
     */
    private int page = 1;
    boolean isShowProgress = true;
    /**
     * These are the filter values passed to UrlUtils.sellerProject. initData replaces seller_id
     * with the logged-in seller, and the argument bundle or onSelect fills the others.
     */
    String seller_id = "0";
    /**
     * This is set from the tapped row just before the ship or logistics screen opens. It is also
     * the id sent by an "Order.sellerShip" request.
     */
    String order_id = "0";
    String date = "";
    String status = "0";
    String timestatus = "0";
    String complaint = "";
    String refund = "";
    String order_no = "";
    /**
     * This holds the adapter position of the row last opened from the list. onActivityResult,
     * onSelect and SELLERORDERCHANGE all rewrite that row's state.
     */
    int changePostion = 0;
    /**
     * These are the rows shown by the adapter. setUI clears them for page 1 and appends to them
     * for later pages.
     */
    private List<OrderDetail> list;
    /**
     * This is the last parsed list reply. onSuccess writes it and handleMessage reads it once
     * message 123456789 arrives.
     */
    private ReceivedData.OrderListData orderListData;
    /**
     * This holds the normalised price from the edit popup, kept so the Order.price success
     * callback can write it into the row.
     */
    private String priceeidt = "";
    /**
     * This is the position of the row last opened by a whole-card click, and the ORDERPRICEGOOD
     * notification writes its amount into that row.
     */
    int jumpposition = 0;

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the order number, status and time filter under "data", "data1" and "data2", and
     * initData reads them back into order_no, status and timestatus.
     */
    public static OrderCommodityFragment getInstanse(String order_no, String status, String time) {
        OrderCommodityFragment orderCommodityFragment = new OrderCommodityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", order_no);
        bundle.putString("data1", status);
        bundle.putString("data2", time);
        orderCommodityFragment.setArguments(bundle);
        return orderCommodityFragment;
    }


    /**
     * Refresh resets page to 1 and load-more advances it, and both then call getOrderList, so the
     * page number is the only thing that separates a reload from an append. Auto load-more is off,
     * so the next page loads only on an explicit pull-up.
     */
    private void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getOrderList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                getOrderList();
            }
        });
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(mContext, 10), getResources().getColor(R.color.background)));
        // list is created here, before the first request, because setUI adds every page to it.
        list = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Listeners are registered before the first load, so a change arriving during it is still
        // delivered, and onDestroy removes them.
        NotificationCenter.defaultCenter.addListener(NotificationKey.ORDERPRICEGOOD, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.SELLERORDERCHANGE, this);
        initView();
        // The seller always comes from the logged-in user. Each bundle value falls back to an
        // empty string when its key is missing or holds null.
        seller_id = UserData.getInstance().getSellerid();
        Bundle bundle = getArguments();
        if (bundle != null) {
            order_no = bundle.getString("data", "");
            status = bundle.getString("data1", "");
            timestatus = bundle.getString("data2", "");
        }
        getOrderList();
    }

    private void getOrderList() {
        sendReq("Order.sellerList");
    }

    @Override
    protected void sendReq(String req_url) {
        Map<String, String> map = null;
        if (req_url.equals("Order.sellerList")) {
            // The page goes out as decimal text, so page 2 is sent as "2".
            map = UrlUtils.sellerProject(seller_id, status, timestatus, order_no, page + "");
        } else if (req_url.equals("Order.sellerShip")) {
            map = UrlUtils.sellerShip(seller_id, order_id + "");
        }
        myHttpUtils.initHeader(req_url, false);
        myHttpUtils.xutilsPost(req_url, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result shop==", result);
                Gson gson = new Gson();
                if (req_url.equals("Order.sellerList")) {
                    // Both spinners stop before parsing, so a reply whose status is not "success"
                    // still ends the pull gesture and only shows its error text.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    orderListData = gson.fromJson(result, ReceivedData.OrderListData.class);
                    // The list is not touched here. The UI update is posted to mHandler as what
                    // 123456789, the value handleMessage checks for.
                    if (orderListData.status.equals("success")) {
                        Message msg = new Message();
                        msg.what = 123456789;
                        mHandler.sendMessage(msg);
                    } else {
                        ToastUtil.show(mContext, orderListData.error);
                    }
                }
            }

            @Override
            public void onError(String tag, String msg) {
                Log.i("==errorMsg==", msg);
                ToastUtil.show(mContext, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Undoing the load-more increment makes a retry ask for the same page. A failed
                // page 1 stays at 1.
                if (req_url.equals("Order.sellerList") && page > 1) {
                    page--;
                }
            }
        }, true);
    }

    /**
     * Merges one page of rows into list and updates the adapter. llHas shows only when page 1 is
     * null or empty, so an empty later page keeps the rows already shown. The adapter is built on
     * the first call. After that, a later page reports only the appended range, so 10 rows
     * followed by 5 more gives notifyItemRangeInserted(10, 5), while page 1 redraws everything.
     */
    private void setUI(List<OrderDetail> lst) {
        if (page == 1 && (lst == null || lst.size() <= 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }

        if (page == 1) {
            list.clear();
        }
        // A null page counts as empty so that addAll and the inserted range size still work.
        if (lst == null) {
            lst = new ArrayList<>();
        }
        list.addAll(lst);
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<OrderDetail>(mContext, list, R.layout.shop_item_order_commodity) {
                @Override
                public void convert(BaseRecyclerHolder helper, final OrderDetail item, final int position, boolean isScrolling) {
                    helper.setText(R.id.txt_shop_name, item.seller_name);
                    helper.setText(R.id.txt_goods_num, "共" + item.goods_num + "件商品");
                    helper.setText(R.id.txt_pay_amount, "¥" + item.order_amount);
                    TextView om_comment = helper.getView(R.id.om_comment);
                    TextView btnShip = helper.getView(R.id.ship);
                    helper.setText(R.id.order_no, item.order_no);

                    // The express link shows only for state 3 when distribution is "1".
                    if (item.getOrder_state() == 3) {
                        if ("1".equals(item.distribution)) {
                            helper.setVisible(R.id.txt_express, View.VISIBLE);
                        } else {
                            helper.setVisible(R.id.txt_express, View.GONE);
                        }
                    } else {
                        helper.setVisible(R.id.txt_express, View.GONE);
                    }

                    // Only states 1, 2, 3, 8, 9, 10 and 11 set a label, so any other state keeps
                    // whatever the recycled view last showed. States 2, 3 and 8 also leave
                    // om_comment as it was. State 1 alone shows the price edit icon, and state 9
                    // alone shows om_comment.
                    if (item.getOrder_state() == 1) {
                        helper.setText(R.id.txt_status, "待付款");
                        om_comment.setVisibility(View.GONE);
                        btnShip.setVisibility(View.GONE);
                        helper.setVisible(R.id.iv_price_edit, View.VISIBLE);
                    } else if (item.getOrder_state() == 2) {//未发货
                        helper.setText(R.id.txt_status, "卖家未发货");
                        helper.setVisible(R.id.iv_price_edit, View.GONE);
                        btnShip.setVisibility(View.VISIBLE);
                    } else if (item.getOrder_state() == 3) {//待收货
                        helper.setText(R.id.txt_status, "待收货");
                        if ("1".equals(item.distribution)) {
                            btnShip.setVisibility(View.VISIBLE);
                        } else {
                            btnShip.setVisibility(View.GONE);
                        }
                        btnShip.setText("修改单号");
                        helper.setVisible(R.id.iv_price_edit, View.GONE);
                    } else if (item.getOrder_state() == 8) {
                        helper.setText(R.id.txt_status, "待评价");
                        btnShip.setVisibility(View.GONE);
                        helper.setVisible(R.id.iv_price_edit, View.GONE);
                    } else if (item.getOrder_state() == 9) {
                        helper.setText(R.id.txt_status, "已完成");
                        om_comment.setVisibility(View.VISIBLE);
                        btnShip.setVisibility(View.GONE);
                        helper.setVisible(R.id.iv_price_edit, View.GONE);
                    } else if (item.getOrder_state() == 10) {
                        helper.setText(R.id.txt_status, "已退款");
                        om_comment.setVisibility(View.GONE);
                        btnShip.setVisibility(View.GONE);
                        helper.setVisible(R.id.iv_price_edit, View.GONE);
                    } else if (item.getOrder_state() == 11) {
                        helper.setText(R.id.txt_status, "部分退款");
                        om_comment.setVisibility(View.GONE);
                        btnShip.setVisibility(View.GONE);
                        helper.setVisible(R.id.iv_price_edit, View.GONE);
                    }
                    // Listeners are set again on every bind and capture this row's item and
                    // position. The ship button records changePostion so that a later 10020 result
                    // or SELLERORDERCHANGE can set this row to state 3.
                    btnShip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changePostion = position;
                            order_id = item.order_id + "";
                            UIHelper.startActivity(getActivity(), 10001, OrderShipDetailActivity.class, order_id);
                        }
                    });
                    helper.getView(R.id.txt_express).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            order_id = item.order_id + "";
                            UIHelper.startActivity(getActivity(), 10001, LogisticsLookActivity.class, order_id);
                        }
                    });
                    // The popup input is normalised by StringUtils.getStrToDpuble and sent as
                    // "Order.price" with the staff id. On success the amount is written into the
                    // row at the captured position, and only that row is redrawn.
                    helper.getView(R.id.iv_price_edit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopUtils.ShowPoP(mContext, getResources().getString(R.string.editprice), item.order_amount, ll_show, new PopUtils.PopCallback() {
                                @Override
                                public void onClickInput(String str) {
                                    priceeidt = StringUtils.getStrToDpuble(str);
                                    SendUtils.sendReq(mContext, "Order.price", item.order_id + "",
                                            UserData.getInstance().getStaffid(), priceeidt, new SendUtils.ResCallBack() {
                                        @Override
                                        public void OnSuccess(int key) {
                                            adapter.getList().get(position).setOrder_amount("" + StringUtils.getStrToDpuble(priceeidt));
                                            adapter.notifyItemChanged(position);
                                        }
                                    });
                                }
                            });
                        }
                    });

                    // The layout manager and adapter are replaced on every bind. The divider is
                    // added only when none exists, because a recycled card keeps its item
                    // decorations and would otherwise gain one each time.
                    RecyclerView recyclerViewGoods = helper.getView(R.id.recycler_view_goods);
                    recyclerViewGoods.setHasFixedSize(true);
                    recyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    if (recyclerViewGoods.getItemDecorationCount() == 0) {
                        recyclerViewGoods.addItemDecoration(new RecyclerViewDivider(
                                mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.white)));
                    }
                    recyclerViewGoods.setAdapter(
                            new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, item.goods_list, R.layout.layout_goods_order_good_item) {
                                @Override
                                public void convert(BaseRecyclerHolder helper, HomeServiceGoods.Goods item, int goodsPosition, boolean isScrolling) {
                                    helper.setSimpViewImageUri(R.id.iv_goods, Uri.parse(item.getImg()));
                                    helper.setText(R.id.txt_goods_name, item.getGoods_name());
                                    helper.setText(R.id.txt_goods_spec, item.getSub_name() + "");
                                    helper.setText(R.id.txt_goods_price, "¥" + item.getGoods_price());
                                    helper.setText(R.id.txt_goods_num, "×" + item.getGoods_nums());
                                    helper.setVisible(R.id.txt_refund_status, true);
                                    // a tap on a goods row opens the detail of the order that contains it
                                    helper.setOnClickListener(R.id.goods_order_lt, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // This uses the outer card's position, so tapping a
                                            // goods row opens the same order detail, with request
                                            // code 4096, as tapping the card itself.
                                            changePostion = position;
                                            it = new Intent(mContext, SellerOrderGoodsProDetailActivity.class);
                                            it.putExtra("status", list.get(position).order_state);
                                            it.putExtra("order_id", list.get(position).order_id + "");
                                            startActivityForResult(it, 4096);
                                        }
                                    });
                                }
                            });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            if (page > 1) {
                adapter.notifyItemRangeInserted(list.size() - lst.size(), lst.size());
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        // The card click listener is set again on each setUI call. It records the position in both
        // jumpposition and changePostion before opening the order detail for a result.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                //点击查看订单详情
                jumpposition = position;
                changePostion = position;
                it = new Intent(mContext, SellerOrderGoodsProDetailActivity.class);
                it.putExtra("status", list.get(position).order_state);
                it.putExtra("order_id", list.get(position).order_id + "");
                startActivityForResult(it, 4096);
            }
        });

    }


    @Override
    public boolean handleMessage(Message msg) {
        // This only handles what 123456789, and by then orderListData already holds the reply that
        // onSuccess parsed.
        if (msg.what == 123456789) {
            isShowProgress = true;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            setUI(orderListData.data);
        }
        return false;
    }

    /**
     * 选择加载数据
     */
    @Override
    public void onSelect(String val_id, String val_date, String val_status, String val_timestatus, String val_refund) {
        // A new filter restarts from page 1. A refund value of "10020" does not reload, and only
        // sets the row at changePostion to state 3, the same as result code 10020 in
        // onActivityResult.
        page = 1;
        seller_id = val_id;
        date = val_date;
        status = val_status;
        timestatus = val_timestatus;
        refund = val_refund;
        order_no = val_date;
        if ("10020".equals(refund)) {
            list.get(changePostion).setOrder_state(3);
            adapter.notifyItemChanged(changePostion);
        } else {
            getOrderList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode, not requestCode. 8192 reloads from page 1, 10020 updates the
        // row at changePostion without a request, and other codes do nothing.
        switch (resultCode) {
            case 8192:
                page = 1;
                getOrderList();
                break;
            case 10020:
                list.get(changePostion).setOrder_state(3);
                adapter.notifyItemChanged(changePostion);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onNotification(Notification notification) {
        // ORDERPRICEGOOD carries the new amount as a String for the row at jumpposition, and
        // SELLERORDERCHANGE sets the row at changePostion to state 3. The method returns true for
        // every key.
        if (notification.key.equals(NotificationKey.ORDERPRICEGOOD)) {
            String orderPriceGood = (String) notification.object;
            adapter.getList().get(jumpposition).setOrder_amount(orderPriceGood);
            adapter.notifyItemChanged(jumpposition);
        } else if (notification.key.equals(NotificationKey.SELLERORDERCHANGE)) {
            list.get(changePostion).setOrder_state(3);
            adapter.notifyItemChanged(changePostion);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the two addListener calls in initData, so notifications no longer update a
        // destroyed fragment's list.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    private boolean isAbleClick(int position) {
        return false;
    }

}
