/*
 * Shows one tab of a paged order list and lets the user cancel, delete, pay for, confirm or review
 * an order from its row. The tab index given to newInstance becomes type, and sendReq sends it
 * with page as the list query. Pull-to-refresh resets page to 1 and load-more raises it, and
 * setAdapter then either replaces the rows or appends to them. Each row's two buttons pick their
 * action from the order_state at click time; on success they remove the row or call
 * OrderProjectActivity.refresh. onNotification reacts to PAYSUCCESS by refreshing and opening a
 * success screen, and to ORDERCHANGE by reloading page 1.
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
import com.draletro.cn.activity.order.OrderProjectActivity;
import com.draletro.cn.activity.order.OrderProjectDetailActivity;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.bean.PayMent;
import com.draletro.cn.bean.WxPayInfo;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.CustomerKeyboard;
import com.draletro.cn.view.PayPsdInputView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_project_order)
public class OrderProjectFragment extends BFragment implements NotificationListener {
    /**
     * Empty-list view: setAdapter hides it once at least one order is loaded and shows it when the
     * list is empty.
     */
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Serves only as the anchor view for the popups opened from this fragment.
     */
    @BindView(R.id.rl_show)
    LinearLayout rl_show;

    /**
     * Key under which newInstance stores the tab index; onCreate reads it back into type.
     */
    public static final String MERCHANT_DETAILS_PAGE = "MERCHANT_DETAILS_PAGE";
    public static OrderMyFragment activity;
    private LinearLayoutManager mLayoutManager;
    /**
     * Rows behind adapter, holding the pages loaded so far: a page-1 response clears it and later
     * pages are appended.
     */
    private List<OrderDetail> list = new ArrayList<>();
    private BaseRecyclerAdapter<OrderDetail> adapter;
    /**
     * Reassigned every time a row is bound, so it refers to the goods adapter of the row bound
     * most recently.
     */
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> childAdapter;
    /**
     * Position of the row whose cancel, delete or receipt request is in flight. It is set after
     * the user confirms and read when the response arrives, to delete that row. It is -1 until
     * then.
     */
    private int delPos = -1;
    /**
     * 1-based page sent with the list request. Refresh and ORDERCHANGE set it to 1, load-more
     * increments it, and a failed list request rolls it back.
     */
    private int page = 1;
    private int pay_type = 1;
    private TextView[] tvs;
    private NiceDialog yueDialog;
    private NiceDialog payDialog;
    private PayPsdInputView etPwd;
    private AlertView alertView;
    private String balance;
    private int is_pay_pwd;
    private int tabPosition=0;//当前tab位置
    private String[] oids;
    public ReceivedData.PayMentData payMentData;
    ReceivedData.OrderListData OrderListData;
    /**
     * Tab index from the arguments, sent as the first argument of UrlUtils.orderList to choose
     * which orders this tab lists.
     */
    private int type = 0;
    /**
     * Order being paid from a row's second button, kept so onNotification can pass its number and
     * amount to PaySuccessActivity. Opening a detail screen sets it back to null.
     */
    private OrderDetail orderDetail;
    private String order_id = "";//订单id
    /**
     * Starting values until the payment popup or PayUtils callback replaces them. payment_type
     * also decides how the Order.pay response is handled and is passed to PaySuccessActivity.
     */
    private String payment_id = "19";//支付方式id
    private String payment_type = Constant.PAYALIPAY;//支付方式名称
    private String payType;//支付方式
    private List<PayMent> data=new ArrayList<>();
    Gson gson=new Gson();
    private Context context;


    /**
     * Puts the tab index in the fragment arguments rather than a field, so the framework keeps it
     * when it re-creates the fragment and onCreate can read it.
     */
    public static OrderProjectFragment newInstance(int tabPosition) {
        Bundle args = new Bundle();
        args.putInt(MERCHANT_DETAILS_PAGE, tabPosition);
        OrderProjectFragment fragment = new OrderProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Registers for both notification keys for the whole life of the fragment; onDestroy removes
     * the listener. getArguments must not be null here, so the fragment has to be created through
     * newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.defaultCenter.addListener(NotificationKey.PAYSUCCESS, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.ORDERCHANGE, this);
        type = getArguments().getInt(MERCHANT_DETAILS_PAGE);
        context = getActivity().getApplicationContext();
    }

    private String status = "全部";

    /**
     * Sets up the outer list and the refresh behaviour; initData calls it each time it runs.
     */
    private void initRefresh() {
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // The cached view keeps its divider when initData runs again: only the first one is added.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL
                    , 20, getResources().getColor(R.color.background)));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // With auto load-more off, a next page is requested only when the user pulls up, not on
        // reaching the end.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes setAdapter replace the list instead of appending.
                page = 1;
                initData(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Requests the next page.
                page++;
                initData(page);
            }
        });
    }

    /**
     * Configures the list, then requests the list with the current page, which is 1 on the first
     * call.
     */
    @Override
    public void initData() {
        initRefresh();
        initData(type);

    }


    /**
     * Builds the request parameters for the given tag, posts them, and handles the response in the
     * callback under the same tag.
     */
    @Override
    public void sendReq(String tag) {
        Map map = null;
        // Reads type and page when the request is sent, so callers change page before calling.
        if (tag.equals("Order.projectList")) {
            map = UrlUtils.orderList(type + "", page + "");
        } else if (tag.equals("getPayment")) {
            map = UrlUtils.getPayment();
        }else if (tag.equals("Order.pay")) {
            // The API takes a JSON array of ids; a single order_id such as "105" is sent as
            // ["105"].
            oids = new String[]{order_id};
            map = UrlUtils.onlinePay(gson.toJson(oids), payment_id);
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String response) {
                // Both spinners are stopped because either a refresh or a load-more may have
                // started this request.
                if (tag.equals("Order.projectList")) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    OrderListData = gson.fromJson(response, ReceivedData.OrderListData.class);
                    // On a failed status the rows stay as they are and only the error text is
                    // shown.
                    if (StatusUtils.Success(OrderListData.status)) {
                        setAdapter(OrderListData.data);
                    } else {
                        ToastUtil.show(mContext, OrderListData.error);
                    }
                }else if (tag.equals("Order.pay")) {
                    ReceivedData.PayInfoData data = gson.fromJson(response, ReceivedData.PayInfoData.class);
                    // The payment type chosen earlier decides how the response is used: Alipay
                    // gets the returned URL string and reports through mHandler, while WeChat Pay
                    // gets the signed parameter set. Any other type leaves the response unused.
                    if(payment_type.equals(Constant.PAYALIPAY)){
                        if (StatusUtils.Success(data.status)) {
                            String payInfo = data.data.getUrl();
                            Log.e("==payInfo==", payInfo);
                            PayUtils.payAlipay(getActivity(), mHandler, payInfo);
                        }else {
                            ToastUtil.show(mContext,data.error);
                        }
                    } else if(payment_type.equals(Constant.PAYAWX)){
                        if (StatusUtils.Success(data.status)) {
                            WxPayInfo params = data.data.getParams();
                            PayUtils.doWeiXinPay(mContext,params.getAppid(),params.getPartnerid(),params.getPrepayid(),params.getNoncestr(),
                                    params.getTimestamp(),params.getSign() );
                        }else {
                            ToastUtil.show(mContext,data.error);
                        }
                    }
                }else if (tag.equals("getPayment")) {
                    // Shows the payment methods from the response in a popup anchored on rl_show.
                    payMentData = gson.fromJson(response, ReceivedData.PayMentData.class);
                    data=payMentData.data;
                    PopUtils.ShowPopPay(mContext, data, rl_show, new PopUtils.PopPayCallback() {
                        @Override
                        public void onClickInput(String payment_id,String payment_type) {
                            // Both fields are stored before Order.pay is sent, because sendReq
                            // reads payment_id to build the request and payment_type when the
                            // response arrives.
                            OrderProjectFragment.this.payment_id = payment_id;
                            OrderProjectFragment.this.payment_type = payment_type;
                            sendReq("Order.pay");
                        }
                    });
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                // Errors are logged and shown as a toast, and the spinners stopped.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext,errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Rolls back the page that failed, so the next load-more asks for it again. For
                // example, if page 3 fails, page becomes 2 and the next pull-up requests 3 again.
                if (tag.equals("Order.projectList") && page > 1) {
                    page--;
                }
            }
        }, false);

    }

    /**
     * Sends the list request, which reads the fields type and page.
     */
    private void initData(int pageNo) {
        sendReq("Order.projectList");
    }

    /**
     * Merges a loaded page into list and updates the adapter. Page 1 replaces the rows and later
     * pages are appended.
     */
    private void setAdapter(List<OrderDetail> newList) {
        if (page == 1) {
            list.clear();
        }
        list.addAll(newList);
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
            // The adapter is created once over list and kept; later loads only notify it of
            // changes.
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<OrderDetail>(mContext, list, R.layout.layout_goods_order_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, OrderDetail order, final int position, boolean isScrolling) {
                        holder.setText(R.id.txt_shop_name, order.seller_name);
                        holder.setText(R.id.txt_goods_num, String.format(getResources().getString(R.string.ggoodnum), order.goods_num + ""));
                        holder.setText(R.id.txt_pay_amount, "¥" + order.order_amount);
                        if (list != null && list.size() > 0) {
                            OrderDetail item = list.get(position);
                            if (item == null) {
                                return;
                            }
                            // Maps order_state to status text, label and the two buttons.
                            switch (item.order_state) {
                                // Button visibility by state: state 1 shows both buttons; 2 and 9
                                // show only button 1; 3, 4, 5 and 8 show only button 2; 6, 7, 10
                                // and 11 show neither.
                                case 1:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.dpay));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.xpay));
                                    holder.setVisible(R.id.txt_btn_1, true);
                                    holder.setText(R.id.txt_btn_1, getResources().getString(R.string.cannerorder));
                                    holder.setVisible(R.id.txt_btn_2, true);
                                    holder.setText(R.id.txt_btn_2, getResources().getString(R.string.ljpay));
                                    break;
                                case 2:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.dfh));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1, true);
                                    holder.setText(R.id.txt_btn_1, getResources().getString(R.string.xfm));
                                    holder.setTextColor(R.id.txt_btn_1, getResources().getColor(R.color.text_33));
                                    holder.setBackgroundRes(R.id.txt_btn_1, R.drawable.bg_solid_stroke_99_radius20);
                                    holder.setVisible(R.id.txt_btn_2, false);
                                    break;
                                case 3:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.dsh));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1, false);
                                    holder.setVisible(R.id.txt_btn_2, true);
                                    holder.setText(R.id.txt_btn_2, getResources().getString(R.string.confirmsh));
                                    holder.setTextColor(R.id.txt_btn_1, getResources().getColor(R.color.text_33));
                                    holder.setBackgroundRes(R.id.txt_btn_1, R.drawable.bg_solid_stroke_99_radius20);
                                    holder.setTextColor(R.id.txt_btn_2, getResources().getColor(R.color.text_price));
                                    holder.setBackgroundRes(R.id.txt_btn_2, R.drawable.bg_solid_stroke_red_radius20);
                                    break;
                                case 4:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.dservice));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1, false);
                                    holder.setVisible(R.id.txt_btn_2, true);
                                    holder.setText(R.id.txt_btn_2, getResources().getString(R.string.xfm));
                                    holder.setTextColor(R.id.txt_btn_1, getResources().getColor(R.color.text_33));
                                    holder.setBackgroundRes(R.id.txt_btn_1, R.drawable.bg_solid_stroke_99_radius20);
                                    holder.setTextColor(R.id.txt_btn_2, getResources().getColor(R.color.text_price));
                                    holder.setBackgroundRes(R.id.txt_btn_2, R.drawable.bg_solid_stroke_red_radius20);
                                    break;
                                case 5:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.servicez));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1, false);
                                    holder.setVisible(R.id.txt_btn_2, true);
                                    holder.setText(R.id.txt_btn_2, getResources().getString(R.string.servicejs));
                                    holder.setTextColor(R.id.txt_btn_1, getResources().getColor(R.color.text_33));
                                    holder.setBackgroundRes(R.id.txt_btn_1, R.drawable.bg_solid_stroke_99_radius20);
                                    holder.setTextColor(R.id.txt_btn_2, getResources().getColor(R.color.text_price));
                                    holder.setBackgroundRes(R.id.txt_btn_2, R.drawable.bg_solid_stroke_red_radius20);
                                    break;
                                case 6:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.yqx));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1, false);
                                    holder.setVisible(R.id.txt_btn_2, false);
                                    break;
                                case 7:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.ygb));
                                    holder.setVisible(R.id.txt_btn_1, false);
                                    holder.setVisible(R.id.txt_btn_2, false);
                                    break;
                                case 8:
                                    holder.setTextColor(R.id.txt_btn_1, getResources().getColor(R.color.text_33));
                                    holder.setBackgroundRes(R.id.txt_btn_1, R.drawable.bg_solid_stroke_99_radius20);
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.dcomment));
                                    holder.setVisible(R.id.txt_btn_1, false);
                                    holder.setVisible(R.id.txt_btn_2, true);
                                    holder.setText(R.id.txt_btn_2, getResources().getString(R.string.comment));
                                    break;
                                case 9:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.for_complete));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1, true);
                                    holder.setText(R.id.txt_btn_1, getResources().getString(R.string.delorder));
                                    holder.setVisible(R.id.txt_btn_2, false);
                                    break;
                                case 10:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.ytk));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1, false);
                                    holder.setVisible(R.id.txt_btn_2, false);
                                    break;
                                case 11:
                                    holder.setText(R.id.txt_status, getResources().getString(R.string.bftk));
                                    holder.setText(R.id.txt_label, getResources().getString(R.string.yfk));
                                    holder.setVisible(R.id.txt_btn_1, false);
                                    holder.setVisible(R.id.txt_btn_2, false);
                                    break;
                            }
                        }

                        // 操作按钮：取消订单、删除订单、支付、确认收货、去评价
                        holder.setOnClickListener(R.id.txt_btn_1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (list.get(position).order_state) {
                                    case 1:
                                        PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.sfqxorder),
                                                getResources().getString(R.string.ok), getResources().getString(R.string.cancel), rl_show, new PopUtils.PopContinueCallback() {
                                                    @Override
                                                    public void onContinue() {
                                                        // delPos is set only after the user confirms. The
                                                        // response handler then deletes that row from the
                                                        // adapter when the status is a success.
                                                        delPos = position;
                                                        order_id = list.get(delPos).order_id+"";
                                                        PayUtils.sendReq("Order.cancel",order_id,getActivity(),new PayUtils.CancelCallBack() {
                                                            @Override
                                                            public void status(String status) {
                                                                if (StatusUtils.Success(status)) {
                                                                    adapter.delete(delPos);
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                        break;
                                    // States 5 and 9 both lead to a delete request after
                                    // confirmation; other states do nothing on this button.
                                    case 5:
                                    case 9:
                                        PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.sfdelorder),
                                                getResources().getString(R.string.ok), getResources().getString(R.string.cancel), rl_show, new PopUtils.PopContinueCallback() {
                                                    @Override
                                                    public void onContinue() {
                                                        delPos = position;
                                                        order_id = list.get(delPos).order_id+"";
                                                        PayUtils.sendReq("Order.delete",order_id,getActivity(),new PayUtils.CancelCallBack() {
                                                            @Override
                                                            public void status(String status) {
                                                                if (StatusUtils.Success(status)) {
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
                        holder.setOnClickListener(R.id.txt_btn_2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (list.get(position).order_state) {
                                    // Starts payment through PayUtils. The order is kept in
                                    // orderDetail for the success screen, and the callback stores
                                    // the chosen payment type in payment_type.
                                    case 1:
                                        order_id = list.get(position).order_id+"";
                                        /*订单详情*/
                                        orderDetail=list.get(position);
                                        PayUtils.sendReqPayOrder("getPayment",order_id,rl_show,getActivity(), new PayUtils.CancelCallBack() {
                                            @Override
                                            public void status(String status) {

                                                payment_type=status;
                                            }
                                        });
                                        break;
                                    // Confirms receipt after a prompt.
                                    case 3:
                                        PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.sfsh),
                                                getResources().getString(R.string.ok), getResources().getString(R.string.cancel), rl_show, new PopUtils.PopContinueCallback() {
                                                    @Override
                                                    public void onContinue() {
                                                        delPos = position;
                                                        order_id = list.get(delPos).order_id+"";
                                                        PayUtils.sendReq("Order.receipt",order_id,getActivity(),new PayUtils.CancelCallBack() {
                                                            @Override
                                                            public void status(String status) {
                                                                if (StatusUtils.Success(status)) {
                                                                    // On success the row is not removed here; the
                                                                    // screen moves to its own "to review" tab.
                                                                    OrderProjectActivity.refresh(3);
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                        break;
                                    // Only records the order id; no request is sent.
                                    case 4:
                                        order_id = list.get(position).order_id+"";
                                        break;
                                    // Opens the review screen with request code 4096, the same
                                    // code the detail screens use. The image comes from the first
                                    // goods entry, so the order needs at least one.
                                    case 8:
                                        it = new Intent(mContext, PublishGoodsProCommentActivity.class);
                                        it.putExtra("oid", list.get(position).order_id);
                                        it.putExtra("image", list.get(position).goods_list.get(0).getImg());
                                        it.putExtra("name", list.get(position).order_id);
                                        startActivityForResult(it, 4096);
                                        break;
                                }
                            }
                        });
                        // Each bind gives the row's inner list a fresh layout manager and adapter
                        // over that order's goods_list.
                        RecyclerView recyclerView = holder.getView(R.id.recycler_view_goods);
                        recyclerView.setHasFixedSize(true);
                        LinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(mLayoutManager);

                        childAdapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, order.goods_list, R.layout.layout_goods_order_good_item) {

                            @Override
                            public void convert(BaseRecyclerHolder viewHolder, HomeServiceGoods.Goods goods, int goodsPos, boolean isScrolling) {
                                viewHolder.setSimpViewImageUri(R.id.iv_goods, Uri.parse(goods.getImg()));
                                viewHolder.setText(R.id.txt_goods_name, goods.getGoods_name());
                                viewHolder.setText(R.id.txt_goods_price, "¥" + goods.getGoods_price());
                                viewHolder.setText(R.id.txt_goods_num, "×" + goods.getGoods_nums());
                                // refund_state 1 and 2 swap the apply-refund view for a status
                                // text; other values leave both views untouched.
                                if (1 == goods.refund_state) {
                                    viewHolder.setVisible(R.id.txt_apply_refund, false);
                                    viewHolder.setVisible(R.id.txt_refund_status, true);
                                    viewHolder.setText(R.id.txt_refund_status, getResources().getString(R.string.refounding));
                                } else if (2 == goods.refund_state) {
                                    viewHolder.setVisible(R.id.txt_apply_refund, false);
                                    viewHolder.setVisible(R.id.txt_refund_status, true);
                                    viewHolder.setText(R.id.txt_refund_status, getResources().getString(R.string.refoundsuccess));
                                }
                                // Hides the separator only under the last goods item. With 3
                                // goods, goodsPos 2 has no line and positions 0 and 1 do.
                                if (goodsPos == (order.goods_list.size()-1)) {
                                    viewHolder.setVisible(R.id.line, false);
                                } else {
                                    viewHolder.setVisible(R.id.line, true);
                                }
                            }
                        };
                        recyclerView.setAdapter(childAdapter);

                        // Tapping any goods item opens the detail of the whole order, using the
                        // outer row position rather than goodsPos.
                        childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView recyclerView, View v, int goodsPos) {
                                /*订单详情*/
                                orderDetail=null;
                                it = new Intent(mContext, OrderProjectDetailActivity.class);
                                it.putExtra("status", list.get(position).order_state);
                                it.putExtra("order_id",list.get(position).order_id + "");
                                startActivityForResult(it, 4096);
                            }
                        });
                    }
                };

                recyclerView.setAdapter(adapter);
            } else {
                if (page > 1) {
                    // Only the new tail is announced. For example, with 10 rows already shown and
                    // 10 new ones, the range starts at 10 and covers 10 items.
                    adapter.notifyItemRangeInserted(list.size() - newList.size(), newList.size());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            // Attached again on every non-empty load. A tap opens the order detail with the row's
            // state and id, and clears orderDetail.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View v, int position) {
                    /*订单详情*/
                    orderDetail=null;
                    it = new Intent(mContext, OrderProjectDetailActivity.class);
                    it.putExtra("status", list.get(position).order_state);
                    it.putExtra("order_id",list.get(position).order_id + "");
                    startActivityForResult(it, 4096);
                }
            });
        } else {
            // An empty result still notifies an existing adapter, so rows cleared by a page-1
            // reload disappear before the empty view shows.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            llHas.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a bottom dialog for entering a payment password. A custom keyboard feeds the input
     * view. Touching outside does not dismiss it; only the close text does.
     */
    private void payConfirm(final String status,String price) {
        yueDialog = NiceDialog.init();
        yueDialog.setLayoutId(R.layout.pop_yue_pay).setConvertListener(new ViewConvertListener() {

            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                final BaseNiceDialog customDialog = dialog;
                TextView tvClose = holder.getView(R.id.txt_close);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                });
                tvClose.setTypeface(StringUtils.getFont(mContext));
                etPwd = holder.getView(R.id.et_pwd);
                CustomerKeyboard keyboard = holder.getView(R.id.keyboard);
                // Each key press appends one digit to the password view, and delete removes the
                // last one.
                keyboard.setOnCustomerKeyboardClickListener(new CustomerKeyboard.CustomerKeyboardClickListener() {

                    @Override
                    public void click(String number) {
                        etPwd.addPassword(number);
                    }

                    @Override
                    public void delete() {
                        etPwd.deleteLastPassword();
                    }
                });

                etPwd.setComparePassword(new PayPsdInputView.onPasswordListener() {
                    @Override
                    public void inputFinished(String inputPsd) {
                    }

                    @Override
                    public void inputUnFinished(String inputPsd) {
                    }

                    @Override
                    public void onDifference(String oldPsd, String newPsd) {

                    }

                    @Override
                    public void onEqual(String psd) {

                    }
                });
            }
        }).setOutCancel(false).setShowBottom(true).show(getFragmentManager());
    }

    /**
     * Handles the two keys registered in onCreate and returns true in every case.
     */
    @Override
    public boolean onNotification(Notification notification) {
        if (notification.key.equals(NotificationKey.PAYSUCCESS)) {
            // arg1 values 200 and 3 are treated as success. 200 converts the order number and
            // amount to strings, while 3 passes the fields as they are. Values 4 and 5 are only
            // logged.
            switch (notification.arg1) {
                case 200:
                    // Every registered instance receives the notification, so only the fragment
                    // the user is looking at refreshes and opens the success screen.
                    if(getUserVisibleHint()){
                        Log.e("==cancel==", "支付success");
                        OrderProjectActivity.refresh(2);
                        // orderDetail is null unless this payment was started from a row's button,
                        // for example after a detail screen was opened, so the success screen is
                        // skipped then.
                        if(orderDetail!=null){
                            UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type,orderDetail.order_no+"", orderDetail.order_amount+"");
                        }
                    }
                    break;
                case 3:
                    if(getUserVisibleHint()) {
                        Log.e("==cancel==", "支付success");
                        OrderProjectActivity.refresh(2);
                        if(orderDetail!=null){
                            UIHelper.startActivity(mContext, PaySuccessActivity.class,payment_type,orderDetail.order_no, orderDetail.order_amount);
                        }
                    }
                    break;
                case 4:
                    Log.e("==cancel==", "支付取消");
                    break;
                case 5:
                    Log.e("==cancel==", "支付失败");
                    break;
            }
        }  else if (notification.key.equals(NotificationKey.ORDERCHANGE)) {
            // Reloads the first page using the current type.
            page = 1;
            initData(type);
        }
        return true;
    }

    /**
     * Removes the listener added in onCreate, so notifications stop reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public void onClick(View view) {

    }
}
