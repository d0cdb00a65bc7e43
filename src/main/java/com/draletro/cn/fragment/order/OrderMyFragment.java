/*
 * Shows one tab of the member's order list, filtered by the type given to newInstance, with
 * pull-to-refresh and paged load-more. initData() wires the refresh layout and sends
 * "Order.memberList"; the JSON reply goes through setAdapter, which replaces or appends to list
 * and either builds the row adapter or notifies it. Each row turns its order_state into a status
 * text and up to two action buttons, whose clicks cancel, delete, pay, confirm receipt, or open
 * comment, logistics and detail screens. Fields such as page, list, delPos, order_id, payment_type
 * and orderDetail carry state between these paths, and orderDetail is read again when a payment
 * notification arrives. The fragment listens for PAYSUCCESS and ORDERCHANGE from onCreate until
 * onDestroy.
 */
package com.draletro.cn.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.comment.PublishGoodsProCommentActivity;
import com.draletro.cn.activity.mine.order.LogisticsLookActivity;
import com.draletro.cn.activity.order.OrderGoodsProDetailActivity;
import com.draletro.cn.activity.order.OrderMyActivity;
import com.draletro.cn.activity.order.OrderProjectDetailActivity;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.bean.PayMent;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.PayPsdInputView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.othershe.nicedialog.NiceDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

/**
 * List callbacks created in setAdapter read the fields below when a click or network reply
 * happens, not when the row was bound, so their values at that moment decide which order is acted
 * on.
 */
@ContentView(R.layout.activity_project_order)
public class OrderMyFragment extends BFragment  implements NotificationListener {
    /**
     * Bundle key under which newInstance stores the tab type and onCreate reads it back.
     */
    public static final String MERCHANT_DETAILS_PAGE="MERCHANT_DETAILS_PAGE";
    public static OrderMyFragment activity;
    private Context context;
    private BaseRecyclerAdapter<OrderDetail> adapter;
    /**
     * Every click handler finds its order by calling list.get(position) at click time, so it gets
     * whatever entry sits at that index now.
     */
    private List<OrderDetail> list = new ArrayList<>();
    /**
     * Row index chosen by the last confirmed cancel or delete; the network callback reads it when
     * the reply arrives and passes it to adapter.delete.
     */
    private int delPos = -1;
    /**
     * Next page to request. It is 1 for a refresh; after the first load-more it runs one ahead.
     * Example: page 1 loaded, the first pull sets 2 and fetches page 2, and setAdapter raises it
     * to 3 for the following pull.
     */
    private int page = 1;
    /**
     * Order filter for this tab, sent as a string with every list request.
     */
    private int type = 0;
    private LinearLayoutManager mLayoutManager;
    /**
     * Order id of the row last acted on, stored as a string; written by the express, cancel,
     * delete, pay, receipt and state-4 handlers.
     */
    private String order_id = "";
    /**
     * Set from the code that the payment request's callback returns, and passed to
     * PaySuccessActivity when a payment-success notification arrives.
     */
    private String payment_type = "";
    /**
     * The four views are assigned by the generated binder's constructor and nulled by its
     * unbind(); Butter Knife cannot write private fields, so these are package-private.
     */
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    /**
     * Replaced on every row bind, so it refers to the goods adapter of the row bound most
     * recently.
     */
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> childAdapter;
    private List<PayMent> data = new ArrayList<>();
    private String[] oids;
    /**
     * onCreate reads the type with getArguments().getInt, and getArguments() returns null when no
     * Bundle was set, so instances are expected to come from this factory.
     */
    public static OrderMyFragment newInstance(int pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt(MERCHANT_DETAILS_PAGE, pageType);
        OrderMyFragment fragment = new OrderMyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Index of the goods item tapped inside an order's nested list, written by the child click
     * handler.
     */
    private int changePos = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These registrations last until onDestroy, including while the tab is not shown; case 3
        // in onNotification therefore checks whether the fragment is visible to the user.
        NotificationCenter.defaultCenter.addListener(NotificationKey.PAYSUCCESS, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.ORDERCHANGE, this);
        // This is the only place type is assigned, so the tab keeps the same filter for its whole
        // lifetime.
        type = getArguments().getInt(MERCHANT_DETAILS_PAGE);
        context=getActivity().getApplicationContext();
    }

    private TextView[] tvs;
    private NiceDialog yueDialog;
    private String balance;

    private AlertView alertView;
    private PayPsdInputView etPwd;



    Gson gson = new Gson();
    boolean isjump = false;
    public ReceivedData.PayMentData payMentData;

    /**
     * Re-registers the refresh listeners. It runs again from initData(), including after a child
     * screen returns 8192; the list stays the one the adapter holds.
     */
    private void initRefresh() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Load-more runs only when the user pulls up, not automatically when the list reaches its
        // end.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page 1 the request fetches the first page, and setAdapter clears the list
                // before it adds the reply.
                page = 1;
                initData(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after the first load page is still 1, so the first pull asks for page
                // 2. On a non-empty reply setAdapter raises page to 3, so later pulls already hold
                // the next number and skip this branch.
                if (page == 1) {
                    page = 2;
                }
                initData(page);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        initRefresh();
        initData(type);
    }

    @Override
    public void sendReq(String tag) {
        Map params = null;
        if (tag.equals("Order.memberList")){
            params= UrlUtils.orderList(type+"",page+"");
        }
        myHttpUtils.initHeader(tag,false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, final String json) {
                if (tag.equals("Order.memberList")){

                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    // The parsed reply is kept in the OrderListData field. Only a success status
                    // reaches setAdapter; otherwise the server's error text is shown, and list and
                    // page stay as they were.
                    OrderListData = gson.fromJson(json, ReceivedData.OrderListData.class);
                    if (StatusUtils.Success(OrderListData.status)){
                        setAdapter(OrderListData.data);
                    }else {
                        ToastUtil.show(mContext,OrderListData.error);
                    }

                }
            }

            @Override
            public void onError(String method, final String errorMsg) {
                Log.i("==errorMsg==",errorMsg);
                ToastUtil.show(mContext,errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        },false);
    }

    ReceivedData.OrderListData OrderListData;

    /**
     * The argument does not shape the request, because sendReq reads the type and page fields
     * itself.
     */
    private void initData(int type) {
        sendReq("Order.memberList");
    }

    /**
     * Merges one page of orders into list and keeps page pointing at the next page to ask for.
     * With page 1 the list is cleared first, so a refresh replaces the rows; with page above 1 the
     * rows are appended and page goes up by one. Example: 10 rows are shown and page 2 returns 10
     * more, so list grows to 20, page becomes 3 and notifyItemRangeInserted(10, 10) covers
     * positions 10 to 19.
     */
    private void setAdapter(List<OrderDetail> newList) {
        if (page == 1) {
            list.clear();
        }
        list.addAll(newList);
        // The list is empty only if the reply added nothing and no earlier rows remain; a later
        // page that returns no rows still takes the non-empty branch.
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
            if (adapter == null) {
                // Built once, over the list field itself. convert captures position, and every
                // handler inside re-reads the order at that index when it runs.
                adapter = new BaseRecyclerAdapter<OrderDetail>(mContext, list, R.layout.layout_goods_order_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final OrderDetail bean, final int position, boolean isScrolling) {
                        holder.setText(R.id.txt_shop_name, bean.seller_name);
                        holder.setText(R.id.txt_goods_num,String.format(getResources().getString(R.string.ggoodnum),bean.goods_num+""));
                        holder.setText(R.id.txt_pay_amount, "¥" + bean.order_amount);
                        if (OrderMyFragment.this.list != null && OrderMyFragment.this.list.size() > 0){
                            OrderDetail orderDetail1 = OrderMyFragment.this.list.get(position);
                            // A null entry ends binding at this point, so the status, the buttons
                            // and their listeners, and the nested goods list are not set for that
                            // row.
                            if (orderDetail1==null){
                                return;
                            }

                            // The express button shows only for state 3 with distribution "1".
                            if (bean.getOrder_state() == 3){
                                if ("1".equals(bean.distribution)){
                                    holder.setVisible(R.id.txt_express,View.VISIBLE);
                                }else {
                                    holder.setVisible(R.id.txt_express,View.GONE);
                                }
                            }else{
                                holder.setVisible(R.id.txt_express,View.GONE);
                            }
                            // The listener is set on every bind, even when the button is hidden;
                            // onActivityResult ignores the request code 10001 and checks only the
                            // result code.
                            holder.getView(R.id.txt_express).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    order_id = "" + bean.order_id;
                                    UIHelper.startActivity(getActivity(),10001, LogisticsLookActivity.class,order_id);

                                }
                            });
                            // Maps order_state to the status text, the label and the two buttons;
                            // values outside 1 to 11 leave these views unchanged. Button colours
                            // and backgrounds are set only in some of the cases.
                            switch (orderDetail1.order_state) {
                                case 1:
                                    holder.setText(R.id.txt_status,getResources().getString(R.string.dpay));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.xpay));
                                    holder.setVisible(R.id.txt_btn_1, true);
                                    holder.setText(R.id.txt_btn_1, getResources().getString(R.string.cannerorder));
                                    holder.setVisible(R.id.txt_btn_2, true);
                                    holder.setText(R.id.txt_btn_2, getResources().getString(R.string.ljpay));
                                    holder.setVisible(R.id.ll_btn, true);
                                    break;
                                // State 2 hides the whole button bar, so the row offers no action.
                                case 2:
                                    holder.setText(R.id.txt_status,getResources().getString(R.string.dfh));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.ll_btn,false);
                                    holder.setTextColor(R.id.txt_btn_1,getResources().getColor(R.color.text_33));
                                    holder.setBackgroundRes(R.id.txt_btn_1,R.drawable.bg_solid_stroke_99_radius20);
                                    holder.setVisible(R.id.txt_btn_2,false);
                                    break;
                                case 3:
                                    holder.setText(R.id.txt_status,getResources().getString(R.string.dsh));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1,View.GONE);
                                    holder.setVisible(R.id.txt_btn_2,true);
                                    holder.setText(R.id.txt_btn_2,getResources().getString(R.string.confirmsh));
                                    holder.setVisible(R.id.ll_btn, true);
                                    holder.setTextColor(R.id.txt_btn_1,getResources().getColor(R.color.text_33));
                                    holder.setBackgroundRes(R.id.txt_btn_1,R.drawable.bg_solid_stroke_99_radius20);
                                    holder.setTextColor(R.id.txt_btn_2,getResources().getColor(R.color.text_price));
                                    holder.setBackgroundRes(R.id.txt_btn_2,R.drawable.bg_solid_stroke_red_radius20);
                                    break;
                                case 4:
                                    holder.setText(R.id.txt_status,getResources().getString(R.string.dservice));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1,false);
                                    holder.setVisible(R.id.txt_btn_2,true);
                                    holder.setText(R.id.txt_btn_2, getResources().getString(R.string.xfm));
                                    holder.setVisible(R.id.ll_btn, true);
                                    holder.setTextColor(R.id.txt_btn_1,getResources().getColor(R.color.text_33));
                                    holder.setBackgroundRes(R.id.txt_btn_1,R.drawable.bg_solid_stroke_99_radius20);
                                    holder.setTextColor(R.id.txt_btn_2,getResources().getColor(R.color.text_price));
                                    holder.setBackgroundRes(R.id.txt_btn_2,R.drawable.bg_solid_stroke_red_radius20);
                                    break;
                                case 5:
                                    holder.setText(R.id.txt_status,getResources().getString(R.string.servicez));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1,false);
                                    holder.setVisible(R.id.txt_btn_2,true);
                                    holder.setText(R.id.txt_btn_2, getResources().getString(R.string.servicejs));
                                    holder.setVisible(R.id.ll_btn, true);
                                    holder.setTextColor(R.id.txt_btn_1,getResources().getColor(R.color.text_33));
                                    holder.setBackgroundRes(R.id.txt_btn_1,R.drawable.bg_solid_stroke_99_radius20);
                                    holder.setTextColor(R.id.txt_btn_2,getResources().getColor(R.color.text_price));
                                    holder.setBackgroundRes(R.id.txt_btn_2,R.drawable.bg_solid_stroke_red_radius20);
                                    break;
                                case 6:
                                    holder.setText(R.id.txt_status,getResources().getString(R.string.yqx));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1,false);
                                    holder.setVisible(R.id.txt_btn_2,false);
                                    holder.setVisible(R.id.ll_btn, true);
                                    break;
                                case 7:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.ygb));
                                    holder.setVisible(R.id.txt_btn_1,false);
                                    holder.setVisible(R.id.txt_btn_2,false);
                                    holder.setVisible(R.id.ll_btn, true);
                                    break;
                                case 8:
                                    holder.setTextColor(R.id.txt_btn_1,getResources().getColor(R.color.text_33));
                                    holder.setBackgroundRes(R.id.txt_btn_1,R.drawable.bg_solid_stroke_99_radius20);
                                    holder.setText(R.id.txt_status,getResources().getString(R.string.dcomment));
                                    holder.setVisible(R.id.txt_btn_1,false);
                                    holder.setVisible(R.id.txt_btn_2,true);
                                    holder.setText(R.id.txt_btn_2,getResources().getString(R.string.comment));
                                    holder.setVisible(R.id.ll_btn, true);
                                    break;
                                case 9:
                                    holder.setText(R.id.txt_status,getResources().getString(R.string.for_complete));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1,true);
                                    holder.setText(R.id.txt_btn_1, getResources().getString(R.string.delorder));
                                    holder.setVisible(R.id.txt_btn_2,false);
                                    holder.setVisible(R.id.ll_btn, true);
                                    break;
                                case 10:
                                    holder.setText(R.id.txt_status,getResources().getString(R.string.ytk));
                                    holder.setVisible(R.id.ll_btn, false);
                                    break;
                                case 11:
                                    holder.setText(R.id.txt_status,getResources().getString(R.string.bftk));
                                    holder.setVisible(R.id.ll_btn, false);
                                    break;
                            }
                        }
                        // Acts only for state 1 (cancel), state 3 (logistics) and state 9
                        // (delete); the state 3 binding above sets this button to GONE.
                        holder.setOnClickListener(R.id.txt_btn_1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (OrderMyFragment.this.list.get(position).order_state) {
                                    case 1:
                                        // The cancel request runs only after the user confirms in
                                        // the popup anchored to rl_show. On a success code the row
                                        // at delPos is passed to adapter.delete, and the list is
                                        // not reloaded.
                                        PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.sfqxorder), getResources().getString(R.string.ok), getResources().getString(R.string.cancel), rl_show, new PopUtils.PopContinueCallback() {
                                            @Override
                                            public void onContinue() {
                                                delPos = position;
                                                OrderMyFragment.this.order_id = OrderMyFragment.this.list.get(delPos).order_id + "";
                                                PayUtils.sendReq("Order.cancel", OrderMyFragment.this.order_id, getActivity(), new PayUtils.CancelCallBack() {
                                                    @Override
                                                    public void status(String code) {
                                                        if (StatusUtils.Success(code)) {
                                                            adapter.delete(delPos);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                        break;
                                    case 3:
                                        UIHelper.startActivity(mContext, LogisticsLookActivity.class,OrderMyFragment.this.list.get(position).order_id+"");
                                        break;
                                    case 9:
                                        PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.sfdelorder), getResources().getString(R.string.ok), getResources().getString(R.string.cancel), rl_show, new PopUtils.PopContinueCallback() {
                                            @Override
                                            public void onContinue() {
                                                delPos = position;
                                                OrderMyFragment.this.order_id = OrderMyFragment.this.list.get(delPos).order_id + "";
                                                PayUtils.sendReq("Order.delete", OrderMyFragment.this.order_id, getActivity(), new PayUtils.CancelCallBack() {
                                                    @Override
                                                    public void status(String code) {
                                                        if (StatusUtils.Success(code)){
                                                            adapter.delete(delPos);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                        break;
                                }
                            }
                        });
                        // Handles pay for state 1, confirm receipt for 3, state 4, and comment for
                        // 8; a click in any other state does nothing.
                        holder.setOnClickListener(R.id.txt_btn_2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (OrderMyFragment.this.list.get(position).order_state) {
                                    case 1:
                                        // order_amount must parse as a number. An amount of
                                        // exactly 0 returns before any payment request, which
                                        // leaves orderDetail and order_id unchanged.
                                        double amount = Double.parseDouble(OrderMyFragment.this.list.get(position).order_amount);
                                        if (amount==0){
                                            return;
                                        }
                                        // orderDetail stays set after this, so a later PAYSUCCESS
                                        // notification can open PaySuccessActivity with this
                                        // order's number and amount; tapping a row or a goods item
                                        // clears it again.
                                        orderDetail = OrderMyFragment.this.list.get(position);
                                        order_id = "" + orderDetail.order_id;
                                        PayUtils.price = "";
                                        PayUtils.pay_h5 = "";
                                        PayUtils.sendReqPayOrder("getPayment", OrderMyFragment.this.order_id, rl_show, getActivity(), new PayUtils.CancelCallBack() {
                                            @Override
                                            public void status(String code) {
                                                payment_type = code;
                                            }
                                        });
                                        break;
                                    case 3:
                                        //确认收货
                                        PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.sfsh), getResources().getString(R.string.ok), getResources().getString(R.string.cancel), rl_show, new PopUtils.PopContinueCallback() {
                                            @Override
                                            public void onContinue() {
                                                delPos = position;
                                                OrderMyFragment.this.order_id = OrderMyFragment.this.list.get(delPos).order_id + "";
                                                PayUtils.sendReq("Order.receipt", OrderMyFragment.this.order_id, getActivity(), new PayUtils.CancelCallBack() {
                                                    @Override
                                                    public void status(String code) {
                                                        if (StatusUtils.Success(code)) {
                                                            // On success the host activity is asked to refresh
                                                            // with 4; this fragment's list is not changed here.
                                                            OrderMyActivity.refresh(4);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                        break;
                                    case 4:
                                        OrderMyFragment.this.order_id = OrderMyFragment.this.list.get(position).order_id + "";
                                        break;
                                    case 8:
                                        // The image extra reads goods_list.get(0), so the order
                                        // needs at least one goods entry. The comment screen
                                        // starts with request code 4096.
                                        it = new Intent(mContext, PublishGoodsProCommentActivity.class);
                                        it.putExtra("oid",OrderMyFragment.this.list.get(position).order_id);
                                        it.putExtra("image",OrderMyFragment.this.list.get(position).goods_list.get(0).getImg());
                                        it.putExtra("name",OrderMyFragment.this.list.get(position).order_id);
                                        startActivityForResult(it,4096);
                                        break;
                                }
                            }
                        });

                        RecyclerView recyclerView = holder.getView(R.id.recycler_view_goods);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        // A new goods adapter is built on each bind over the row's own goods_list,
                        // so the nested list matches the order now bound to this holder.
                        childAdapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, bean.goods_list, R.layout.layout_goods_order_good_item) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, final HomeServiceGoods.Goods goods, int position, boolean isScrolling) {
                                holder.setSimpViewImageUri(R.id.iv_goods, Uri.parse(goods.getImg()));
                                holder.setText(R.id.txt_goods_name,goods.getGoods_name());
                                holder.setText(R.id.txt_goods_price,"¥"+goods.getGoods_price());
                                holder.setText(R.id.txt_goods_num,"×"+goods.getGoods_nums());

                                // refund_state 1 and 2 replace the refund button with a status
                                // text; other values leave both views as they are.
                                if (1 == goods.refund_state){
                                    holder.setVisible(R.id.txt_apply_refund, false);
                                    holder.setVisible(R.id.txt_refund_status, true);
                                    holder.setText(R.id.txt_refund_status, getResources().getString(R.string.refounding));

                                }else if (2 == goods.refund_state){
                                    holder.setVisible(R.id.txt_apply_refund, false);
                                    holder.setVisible(R.id.txt_refund_status, true);
                                    holder.setText(R.id.txt_refund_status, getResources().getString(R.string.refoundsuccess));

                                }

                                // Hides the divider under the last item only. With 3 goods,
                                // positions 0 and 1 show it and position 2 does not.
                                if (position == bean.goods_list.size() -1){
                                    holder.setVisible(R.id.line,false);
                                }else {
                                    holder.setVisible(R.id.line,true);
                                }
                            }
                        };
                        recyclerView.setAdapter(childAdapter);
                        childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView recyclerView, View itemView, int childPos) {
                                // Clears orderDetail, so a later payment-success notification does
                                // not open PaySuccessActivity for an order that was chosen for
                                // payment earlier.
                                orderDetail=null;
                                OrderMyFragment.this.changePos = childPos;
                                // goods_type "default" opens the goods order detail; any other
                                // value, including null, opens the project order detail.
                                if ("default".equals(bean.goods_type)) {
                                    it = new Intent(mContext, OrderGoodsProDetailActivity.class);
                                } else {
                                    it = new Intent(mContext, OrderProjectDetailActivity.class);
                                }
                            // the detail belongs to the enclosing order, not to the tapped goods row
                            it.putExtra("status", OrderMyFragment.this.list.get(position).order_state);
                            it.putExtra("order_id", "" + OrderMyFragment.this.list.get(position).order_id);
                            startActivityForResult(it,4096);
                            }
                        });
                    }
                };
                recyclerView.setAdapter(adapter);
                // The adapter can first be built while page is above 1: page 1 came back empty,
                // then a load-more fetched page 2. page still goes up, so the next pull asks for
                // page 3.
                if (page > 1) {
                    ++page;
                }
            } else {
                if (page > 1) {
                    ++page;
                    adapter.notifyItemRangeInserted(list.size() - newList.size(), newList.size());
                } else {
                    // A first-page reply replaced the whole list, so every row is redrawn.
                    adapter.notifyDataSetChanged();
                }
            }
            // Set again on every non-empty reply, which replaces the previous listener; a row tap
            // opens the matching detail screen with request code 4096.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    orderDetail = null;
                    if ("default".equals(OrderMyFragment.this.list.get(position).goods_type)){
                        it = new Intent(mContext, OrderGoodsProDetailActivity.class);
                    }else {
                        it = new Intent(mContext, OrderProjectDetailActivity.class);
                    }
                    it.putExtra("status",OrderMyFragment.this.list.get(position).order_state);
                    it.putExtra("order_id","" + OrderMyFragment.this.list.get(position).order_id);
                    startActivityForResult(it,4096);
                }
            });
        } else {
            // Shows the empty view. An existing adapter is notified so that rows removed by a
            // page-1 clear also leave the screen.
            llHas.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Any child screen returning 8192 rebuilds the list state via initData(), starting again from
     * page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (8192==resultCode){
            page = 1;
            initData();
        }

    }

    /**
     * The order chosen for payment: set by the pay button, cleared by row and goods taps, and read
     * by onNotification.
     */
    OrderDetail orderDetail;
    @Override
    public boolean onNotification(Notification notification) {
        if (notification.key.equals(NotificationKey.PAYSUCCESS)) {
            switch (notification.arg1) {
                case 200:
                    OrderMyActivity.refresh(2);
                    if (orderDetail != null){
                        if (orderDetail != null) {
                            UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type, orderDetail.order_no, orderDetail.order_amount);
                        }
                    }
                    break;
                case 4:
                    Log.e("==cancel==","支付取消");
                    break;
                case 5:
                    Log.e("==cancel==","支付失败");
                    break;
                case 3:
                    // Result 3 is handled only by the fragment visible to the user, while result
                    // 200 runs the same steps without this check.
                    if (getUserVisibleHint()) {
                        OrderMyActivity.refresh(2);
                        if (orderDetail != null) {
                            if (orderDetail != null) {
                                UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type, "" + orderDetail.order_no, "" + orderDetail.order_amount);
                            }
                        }
                    }
                    break;
            }
        } else if (notification.key.equals(NotificationKey.ORDERCHANGE)) {
            // page is reset here, so the list reloads from the first page.
            page = 1;
            initData(type);
        }
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the two addListener calls in onCreate.
        NotificationCenter.defaultCenter.removeListener(this);
    }
}
