/*
 * Shows one seller order fetched from the server and offers the actions that fit its state.
 * initView reads the order id and a starting status from the launching intent, then initData posts
 * the Order.sellerDetail request. A successful reply is parsed with Gson and handed to BindValue,
 * which stores it in od, sets the status icon and buttons through changeStatus, and shows or hides
 * the delivery, pickup, goods, service and log sections. The click handlers, the price-edit flow
 * and onActivityResult depend on od and refresh by sending the same request again. A PAYSUCCESS
 * listener is registered in initContentView and removed in onDestroy.
 */
package com.draletro.cn.activity.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.AndroidBug5497Workaround;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.order.LogisticsLookActivity;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.OrderDetailPay;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * Implements NotificationListener so the notification center can deliver payment results to
 * onNotification.
 */
public class SellerOrderGoodsProDetailActivity extends BaseActivity implements NotificationListener {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_status)
    TextView txt_status;
    /*订单状态操作按钮*/
    @BindView(R.id.txt_btn_1)
    TextView txt_btn_1;
    /**
     * changeStatus rewrites the labels of txt_btn_2 and txt_btn_3, and onClick reads txt_btn_2's
     * label to choose its action.
     */
    @BindView(R.id.txt_btn_2)
    TextView txt_btn_2;
    @BindView(R.id.txt_btn_3)
    TextView txt_btn_3;
    @BindView(R.id.txt_express)
    TextView txt_express;
    /**
     * changeStatus shows this icon only for status 1, while its click handler opens the price
     * popup whenever od is loaded.
     */
    @BindView(R.id.iv_price_edit)
    ImageView iv_price_edit;
    @BindView(R.id.tv_hs)
    TextView tv_hs;

    /*订单基本信息*/
    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_moble)
    TextView tv_moble;
    @BindView(R.id.txt_youhui_price)
    TextView txt_youhui_price;
    @BindView(R.id.txt_order_price)
    TextView txt_order_price;
    @BindView(R.id.txt_order_no)
    TextView txt_order_no;
    @BindView(R.id.txt_pay_type)
    TextView txt_pay_type;
    @BindView(R.id.txt_client_name)
    TextView txt_client_name;
    @BindView(R.id.txt_order_time)
    TextView txt_order_time;
    /**
     * Used as the anchor view for the price-edit popup.
     */
    @BindView(R.id.show_v)
    RelativeLayout show_v;

    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;

    /*服务项布局*/
    @BindView(R.id.ll_servicelist)
    LinearLayout ll_servicelist;
    @BindView(R.id.ll_loglist)
    LinearLayout ll_loglist;
    @BindView(R.id.ll_orderstatus)
    LinearLayout ll_orderstatus;
    @BindView(R.id.ll_selleraddress)
    LinearLayout ll_selleraddress;
    @BindView(R.id.tv_sellername)
    TextView tv_sellername;
    @BindView(R.id.tv_seller_address)
    TextView tv_seller_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.ll_pro)
    LinearLayout ll_pro;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_price_full)
    TextView txt_price_full;
    @BindView(R.id.rl_rull)
    RelativeLayout rl_rull;
    @BindView(R.id.txt_real_freight)
    TextView txt_real_freight;
    @ViewInject(R.id.recycler_view)
    NestedRecyclerView recycler_view;
    @ViewInject(R.id.ll_call)
    LinearLayout ll_call;
    @ViewInject(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @ViewInject(R.id.tv_distribution)
    TextView tv_distribution;
    @ViewInject(R.id.rl_full_dis)
    RelativeLayout rl_full_dis;
    @ViewInject(R.id.txt_full_dis)
    TextView txt_full_dis;
    @ViewInject(R.id.rv_service)
    NestedRecyclerView rv_service;

    @ViewInject(R.id.rv_log)
    NestedRecyclerView rv_log;
    /**
     * The goods and log adapters are replaced on every load. Their being null also tells the setup
     * code that the one-time divider has not been added yet.
     */
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    private BaseRecyclerAdapter<SellerService.ServiceItem> serviceAdapter;
    private BaseRecyclerAdapter<OrderDetailPay.Logs> LogsAdapter;

    @ViewInject(R.id.ll_calls)
    LinearLayout ll_calls;
    @ViewInject(R.id.tv_express_no)
    TextView tv_express_no;
    /**
     * Starts as the intent's order_id and is sent with every detail request; the ship button
     * overwrites it from od.
     */
    private String order_id = "";
    private int order_type = 1;
    private String goods_id = "";
    private String add_subtract = "1";
    private String coupon_id = "";
    /**
     * Seller phone from the last detail reply; it stays empty until then, which the call button
     * treats as no number set.
     */
    private String phoneNumber = "";
    /**
     * The normalized price typed in the popup, kept in a field so the success callback can post
     * and display it.
     */
    private String priceeidt = "";
    /**
     * Last order reply; null until the first detail request succeeds, which is why most click
     * handlers check it first.
     */
    OrderDetailPay od;
    /**
     * Seeded from the intent, then replaced by od.order_state on each successful load; BindValue
     * tests it for status 2.
     */
    private int mstatus = 0;
    @ViewInject(R.id.ll_has_address)
    LinearLayout ll_has_address;
    boolean ischange = false;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_order_detail_goods);
        AndroidBug5497Workaround.assistActivity(this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.PAYSUCCESS, this);

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(this.mContext));
        txtTitle.setText("订单详情");
        // getExtras() must be non-null: the launching intent has to carry both status and
        // order_id.
        mstatus = getIntent().getExtras().getInt("status");
        order_id = getIntent().getExtras().getString("order_id");

        // These rows start hidden; changeStatus later shows ll_bottom for statuses 2 and 3.
        ll_call.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        ll_calls.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
        // Also called from onActivityResult to refresh after a child screen reports a change.
        sendReq("Order.sellerDetail");


    }


    @Override
    public void sendReq(String tag) {
        // Only the detail tag builds parameters; any other tag would be posted with null params.
        Map<String, String> params = null;
        switch (tag) {
            case "Order.sellerDetail":
                params = UrlUtils.orderSellerDetail(UserData.getInstance().getSellerid(), order_id + "");
                break;

        }
        myHttpUtils.initHeader(tag, false);
        // onError shows the error, and a failed load leaves the screen as it was.
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resTag, String result) {
                Log.i("==result orderp==", result);
                Gson gson = new Gson();
                // Switches on the outer tag argument, not resTag from the callback, to choose the
                // reply parser.
                switch (tag) {
                    case "Order.sellerDetail":
                        ReceivedData.OrderDetailPayData data = gson.fromJson(result, ReceivedData.OrderDetailPayData.class);
                        // A reply whose status StatusUtils rejects shows its error text and leaves
                        // the screen unchanged.
                        if (StatusUtils.Success(data.status)) {
                            BindValue(data.data);
                        } else {
                            ToastUtil.show(mContext, data.error);
                        }
                        break;
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);

            }
        }, false);

    }

    /**
     * Order matters: od and mstatus are set before changeStatus and before the distribution check,
     * which reads mstatus to decide on the edit action.
     */
    private void BindValue(OrderDetailPay val) {
        phoneNumber = val.seller_phone;
        od = val;
        mstatus = od.order_state;
        changeStatus(od.order_state);
        txt_shop_name.setText(val.seller_name);


        // Amounts are shown as received, prefixed with the yuan sign, with no number formatting.
        txt_youhui_price.setText("￥" + val.coupon_amount);

        txt_order_price.setText("￥" + val.order_amount);

        txt_price_full.setText("￥" + val.full_dis);
        txt_real_freight.setText("￥" + val.real_freight);
        txt_order_no.setText("订单编号：" + val.order_no);
        txt_order_time.setText("下单时间：" + val.create_time);
        txt_pay_type.setText("发货时间：" + val.send_time);
        // An empty pay or send time hides its row, but the label text is still set on the hidden
        // row.
        if (TextUtils.isEmpty(val.pay_time))
            txt_client_name.setVisibility(View.GONE);
        txt_client_name.setText("付款时间：" + val.pay_time);

        if (TextUtils.isEmpty(val.send_time))
            txt_pay_type.setVisibility(View.GONE);

        // An empty or exactly "0" full-discount amount hides the row; because this is a string
        // test, "0.00" would still show it.
        if (TextUtils.isEmpty(val.full_dis) || "0".equals(val.full_dis)) {
            rl_full_dis.setVisibility(View.GONE);
        } else {
            rl_full_dis.setVisibility(View.VISIBLE);
        }

        // distribution "0" is labelled as pickup and every other value as express, but only "1"
        // takes the delivery branch below.
        tv_distribution.setText("0".equals(val.distribution) ? "自取" : "快递");
        if ("1".equals(val.distribution)) {
            ll_has_address.setVisibility(View.VISIBLE);
            tv_express_no.setVisibility(View.VISIBLE);
            ll_selleraddress.setVisibility(View.GONE);
            txt_name.setText(val.accept_name);
            if (!TextUtils.isEmpty(val.accept_mobile)) {
                txt_phone.setText(val.accept_mobile);
            }
            txt_address.setText(val.accept_address);

            if (!TextUtils.isEmpty(val.express_no)) {
                tv_express_no.setVisibility(View.VISIBLE);
                tv_express_no.setText("快递单号: " + val.express_no);
            } else {
                tv_express_no.setVisibility(View.GONE);
            }
            // The title-bar edit action is offered only for delivery orders in status 2; pressing
            // txt_right opens SellerOrderGoodsEditActivity.
            if (mstatus == 2) {
                txtRight.setText("编辑");
                txtRight.setVisibility(View.VISIBLE);
                txtRight.setTextSize(14);
            }
            rl_rull.setVisibility(View.VISIBLE);
        } else {
            // Any distribution other than "1" shows the seller's address block and hides the
            // recipient, express number, edit action and rl_rull.
            ll_has_address.setVisibility(View.GONE);
            tv_express_no.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            ll_selleraddress.setVisibility(View.VISIBLE);
            tv_sellername.setText(val.seller_name);
            tv_seller_address.setText(val.seller_address);
            txtRight.setVisibility(View.GONE);
            rl_rull.setVisibility(View.GONE);
        }
        // Goods are bound for every order type, even though ll_goods is hidden for "code" orders.
        initRecycleView(val.goods_list);
        // goods_type "code" shows the service list when it is non-empty, plus the customer name
        // and contact, and hides the goods, shop and time rows set above. An empty mobile is
        // displayed as 无.
        if ("code".equals(val.goods_type)) {
            if (val.service_list != null && val.service_list.size() > 0) {
                ll_servicelist.setVisibility(View.VISIBLE);
                initRecycleViewService(val.service_list);
            } else {
                ll_servicelist.setVisibility(View.GONE);
            }
            ll_shop.setVisibility(View.GONE);
            txt_client_name.setVisibility(View.GONE);
            txt_pay_type.setVisibility(View.GONE);
            rv_service.setVisibility(View.VISIBLE);
            ll_selleraddress.setVisibility(View.GONE);
            tv_sellername.setText(val.seller_name);
            tv_seller_address.setText(val.seller_address);
            ll_goods.setVisibility(View.GONE);
            ll_pro.setVisibility(View.VISIBLE);
            tv_name.setText("客户名称：" + val.user_name);

            tv_moble.setText("联系方式：" + (TextUtils.isEmpty(val.mobile) ? "无" : val.mobile));
        } else {
            // Other goods types show the status block and goods list; ll_selleraddress is hidden
            // here even when the pickup branch above made it visible.
            ll_orderstatus.setVisibility(View.VISIBLE);
            ll_selleraddress.setVisibility(View.GONE);
            ll_goods.setVisibility(View.VISIBLE);
            ll_pro.setVisibility(View.GONE);

        }
        // The log section appears only when the reply has at least one entry; a null list counts
        // as empty.
        if (val.logs != null && val.logs.size() > 0) {
            ll_loglist.setVisibility(View.VISIBLE);
            rv_log.setVisibility(View.VISIBLE);
            initRecycleViewLog(val.logs);
        } else
            ll_loglist.setVisibility(View.GONE);


    }

    /**
     * Maps order_state to an icon, a label and a set of buttons: 1 pending payment, 2 awaiting
     * shipment, 3 shipped, 4 to be used, 5 in service, 6 cancelled, 7 closed, 8 awaiting review, 9
     * completed, 10 refunded, 11 partial refund. Each branch touches only some views, so the
     * others keep whatever state the layout or an earlier call left. Any other value changes
     * nothing.
     */
    private void changeStatus(int status) {
        if (status == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_daifukuan);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_2.setText("取消订单");

            txt_btn_3.setVisibility(View.VISIBLE);
            txt_btn_3.setText("付款");
            txt_status.setText("待付款");
            // Only status 1 shows the price-edit icon.
            iv_price_edit.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_daifahuo);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_status.setText("待发货");
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.VISIBLE);
            txt_btn_3.setText("确认发货");
            // Statuses 2 and 3 reveal the bottom bar that initView hid; its txt_btn_3 opens the
            // shipping screen.
            ll_bottom.setVisibility(View.VISIBLE);

        } else if (status == 3) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_daishouhuo);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_2.setText("查看物流");
            txt_btn_1.setVisibility(View.GONE);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.VISIBLE);
            tv_hs.setVisibility(View.GONE);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setText("修改单号");
            txt_status.setText("已发货");
            // Shipped orders show the express button, which opens the logistics screen for
            // od.order_id.
            txt_express.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
        } else if (status == 4) {
            // Statuses 4 to 6 share one icon and differ only in text and in which buttons stay
            // visible.
            Drawable drawable = getResources().getDrawable(R.mipmap.daifuwu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setText("消费码");
            txt_status.setText("待使用");
        } else if (status == 5) {
            Drawable drawable = getResources().getDrawable(R.mipmap.daifuwu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_3.setText("服务中");
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.VISIBLE);
            txt_status.setText("服务中");
        } else if (status == 6) {
            Drawable drawable = getResources().getDrawable(R.mipmap.daifuwu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_3.setText("已取消");
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.VISIBLE);
            txt_status.setText("已取消");
        } else if (status == 7) {
            // Statuses 7, 9, 10 and 11 hide all three buttons and leave only the status label.
            Drawable drawable = getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_1.setVisibility(View.GONE);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.GONE);
            txt_status.setText("已关闭");
        } else if (status == 8) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);

            txt_btn_1.setText("删除订单");
            txt_btn_2.setText("查看物流");
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.VISIBLE);
            txt_btn_3.setText("评价");
            txt_status.setText("待评价");
        } else if (status == 9) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);

            txt_btn_1.setVisibility(View.GONE);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.GONE);
            txt_status.setText("已完成");
        } else if (status == 10) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);

            txt_btn_1.setVisibility(View.GONE);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.GONE);
            txt_status.setText("已退款");
        } else if (status == 11) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);

            txt_btn_1.setVisibility(View.GONE);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.GONE);
            txt_status.setText("部分退款");
        }
    }


    /**
     * Sets up the goods list on the first call only. Every call binds a new adapter to the given list.
     */
    private void initRecycleView(List<HomeServiceGoods.Goods> goods) {
        // The divider is added only while adapter is still null, so later loads don't stack
        // another divider onto the list.
        if (adapter == null) {
            LinearLayoutManager mOrderCrmLayoutManager = new LinearLayoutManager(mContext);
            recycler_view.setLayoutManager(mOrderCrmLayoutManager);
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.addItemDecoration(new RecyclerViewDivider(mContext,
                    LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg_line)));
        }

        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, goods, R.layout.item_goodsproject) {
            @Override
            public void convert(BaseRecyclerHolder holder, HomeServiceGoods.Goods item, int position, boolean isScrolling) {
                SimpleDraweeView image = holder.getView(R.id.iv_goods);
                // goods_id is overwritten for each row bound, so it ends up holding the id of the
                // most recently bound item.
                goods_id = item.getGoods_id() + "";
                UIUtils.loadImg(mContext, item.getImg(), image);
                holder.setText(R.id.txt_goods_name, item.getGoods_name());
                holder.setText(R.id.txt_goods_price, "￥" + item.getGoods_price());
                holder.setText(R.id.txt_goods_sub, item.getSub_name());

                holder.setText(R.id.txt_goods_num, item.getBuy_num() + "");
                //修改数量
                TextView tv_number = holder.getView(R.id.txt_num);
                LinearLayout laadd = holder.getView(R.id.ll_add);
                // The quantity stepper is hidden and a count shown instead; for example,
                // goods_nums 3 displays "x 3".
                laadd.setVisibility(View.GONE);
                tv_number.setVisibility(View.VISIBLE);

                tv_number.setText("x " + item.getGoods_nums());

            }
        };
        recycler_view.setAdapter(adapter);

    }

    /**
     * Unlike the other two lists, this one gets a new layout manager and adapter on every call and
     * no divider; each row shows only the service name.
     */
    private void initRecycleViewService(List<SellerService.ServiceItem> services) {
        LinearLayoutManager mOrderCrmLayoutManager = new LinearLayoutManager(mContext);
        rv_service.setLayoutManager(mOrderCrmLayoutManager);
        rv_service.setNestedScrollingEnabled(false);

        serviceAdapter = new BaseRecyclerAdapter<SellerService.ServiceItem>(mContext, services, R.layout.layout_detail_serviceitem) {
            @Override
            public void convert(BaseRecyclerHolder holder, SellerService.ServiceItem item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_servicename, item.getName());

            }
        };
        rv_service.setAdapter(serviceAdapter);
    }

    private void initRecycleViewLog(List<OrderDetailPay.Logs> logs) {
        LinearLayoutManager mOrderCrmLayoutManager = new LinearLayoutManager(mContext);
        rv_log.setLayoutManager(mOrderCrmLayoutManager);
        rv_log.setNestedScrollingEnabled(false);
        // The divider is added only while LogsAdapter is null, that is on the first load, so
        // reloads don't add a second one; the layout manager is replaced each time.
        if (LogsAdapter == null)
            rv_log.addItemDecoration(new RecyclerViewDivider(mContext,
                    LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));

        LogsAdapter = new BaseRecyclerAdapter<OrderDetailPay.Logs>(mContext, logs, R.layout.item_order_log) {
            @Override
            public void convert(BaseRecyclerHolder holder, OrderDetailPay.Logs item, int position, boolean isScrolling) {
                // Concatenating with "" turns a null note or time into the text "null" instead of
                // failing.
                holder.setText(R.id.tv_note, "" + item.note);
                holder.setText(R.id.tv_time, "" + item.addtime);
            }
        };
        rv_log.setAdapter(LogsAdapter);
    }

    /**
     * The ButterKnife binder forwards each click here, and the switch dispatches on view id; ids
     * not listed fall to default and do nothing.
     */
    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.txt_btn_2, R.id.ll_call, R.id.txt_express, R.id.iv_price_edit, R.id.txt_btn_3, R.id.tv_copy_ordernnum, R.id.tv_copy_moble})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_left:
                this.finish();
                break;
            case R.id.txt_right:
                // The edit screen receives the whole order under request code 10000;
                // onActivityResult reacts to result codes, not to this request code.
                if (od != null)
                    UIHelper.startActivityForResult(SellerOrderGoodsProDetailActivity.this, SellerOrderGoodsEditActivity.class, od, 10000);
                break;
            case R.id.txt_btn_2:
                // The action follows the label changeStatus gave txt_btn_2; a label matching
                // neither string makes the click do nothing.
                final String btn2Txt = txt_btn_2.getText().toString();
                if (btn2Txt.equals("取消订单")) {
                    new AlertView("提示", "确定取消订单吗？",
                            "取消", null, new String[]{"确定"},
                            this.mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 is the only entry in the confirm array.
                            if (position == 0) {
                                // The screen closes only when the request reports success;
                                // otherwise it stays open on the same data.
                                PayUtils.sendReq("Order.cancel", order_id, SellerOrderGoodsProDetailActivity.this, new PayUtils.CancelCallBack() {
                                    @Override
                                    public void status(String status) {
                                        Log.e("==status==", status);
                                        if (StatusUtils.Success(status)) {
                                            SellerOrderGoodsProDetailActivity.this.finish();
                                        }
                                    }
                                });
                            }
                        }

                    }).show();

                } else if (btn2Txt.equals("删除订单")) {
                    new AlertView("提示", "确定删除订单吗？",
                            "取消", null, new String[]{"确定"},
                            this.mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {

                            if (position == 0) {
                                PayUtils.sendReq("Order.delete", order_id, SellerOrderGoodsProDetailActivity.this, new PayUtils.CancelCallBack() {
                                    @Override
                                    public void status(String status) {
                                        Log.e("==status==", status);
                                        if (StatusUtils.Success(status)) {
                                            SellerOrderGoodsProDetailActivity.this.finish();
                                        }
                                    }
                                });
                            }
                        }
                    }).show();
                }
                break;
            case R.id.ll_call:
                // ACTION_DIAL only opens the dialer with the number filled in, so it places no
                // call itself.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show(mContext, "该店铺没设置电话号码~");
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                }
                break;
            case R.id.tv_copy_ordernnum:
                // Copying returns early before the first load; once od is set, a null field is
                // copied as the text "null".
                if (od == null)
                    return;
                StringUtils.CopyContent(mContext, "" + od.order_no);
                ToastUtil.show(mContext, "复制成功");
                break;
            case R.id.tv_copy_moble:
                if (od == null)
                    return;
                StringUtils.CopyContent(mContext, "" + od.mobile);
                ToastUtil.show(mContext, "复制成功");
                break;
            case R.id.iv_price_edit:
                // Opens the price popup prefilled with the current order amount and anchored on
                // show_v; nothing happens before the first load.
                if (od != null)
                    PopUtils.ShowPoP(mContext, getResources().getString(R.string.editprice), od.order_amount, show_v, new PopUtils.PopCallback() {
                        @Override
                        public void onClickInput(String price) {

                            // The typed price is normalized by StringUtils.getStrToDpuble, and
                            // this one value is sent, posted and displayed below.
                            priceeidt = StringUtils.getStrToDpuble(price);

                            // Sent with the staff id from UserData, not the seller id used for the
                            // detail request.
                            SendUtils.sendReq(mContext, "Order.price", od.order_id + "", UserData.getInstance().getStaffid(), priceeidt, new SendUtils.ResCallBack() {
                                @Override
                                public void OnSuccess(int type) {
                                    // "code" orders and other orders post different notification
                                    // keys carrying the new price.
                                    if ("code".equals(od.goods_type)) {
                                        NotificationCenter.defaultCenter.postNotification(NotificationKey.ORDERPRICEPRO, priceeidt);
                                    } else {
                                        NotificationCenter.defaultCenter.postNotification(NotificationKey.ORDERPRICEGOOD, priceeidt);
                                    }

                                    // The new price is shown at once, then the detail request runs
                                    // again to refresh the rest of the screen.
                                    txt_order_price.setText("￥" + StringUtils.getStrToDpuble(priceeidt));
                                    sendReq("Order.sellerDetail");
                                }
                            });
                        }
                    });

                break;
            case R.id.txt_btn_3:
                // Reads od without a null check, so this button needs a completed load. It syncs
                // order_id from the reply before opening the shipping screen with code 10001.
                order_id = od.order_id + "";
                UIHelper.startActivity(this, 10001, OrderShipDetailActivity.class, order_id);
                break;
            case R.id.txt_express:
                // Opens the logistics screen for this order; skipped until the first load sets od.
                if (od != null)
                    UIHelper.startActivity(this.mContext, LogisticsLookActivity.class, "" + od.order_id);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode, not requestCode. A child returning 10001 only triggers a
        // reload, while 10020 also posts SELLERORDERCHANGE first; any other result leaves the
        // screen as it is.
        switch (resultCode) {
            case 10001:

                initData();
                break;
            case 10020:
                NotificationCenter.defaultCenter.postNotification(NotificationKey.SELLERORDERCHANGE);
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this listener, pairing the PAYSUCCESS registration made in initContentView.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public boolean onNotification(Notification notification) {
        if (notification.key.equals(NotificationKey.PAYSUCCESS)) {

            switch (notification.arg1) {
                case 3://成功
                    UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type, od.order_no, od.order_amount);
                    finish();
                    break;
                case 4://取消
                    Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
                    break;
                case 5://错误
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                case 200://成功
                    UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type, od.order_no, od.order_amount);
                    finish();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private String payment_type = "";
}
