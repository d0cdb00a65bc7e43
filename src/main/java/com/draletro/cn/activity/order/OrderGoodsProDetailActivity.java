/*
 * Shows one goods or service order. initView reads the order id and a numeric status from the
 * launching Intent and sets the status badge and the bottom button captions. initData posts an
 * Order.detail request, and BindValue fills the page from the parsed response, choosing between
 * the delivery and pickup blocks and between the goods and service lists. Clicks on the bottom
 * buttons are dispatched by the caption text that initView set, so those captions decide which
 * cancel, delete, pay, receipt or comment request runs. Payment results arrive through the
 * PAYSUCCESS notification and use payment_type, which the pay callback stores, together with the
 * order held in od.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.comment.PublishGoodsProCommentActivity;
import com.draletro.cn.activity.mine.order.LogisticsLookActivity;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.OrderDetailPay;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.PopUtils;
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
 * 订单详情 商品/服务
 */
public class OrderGoodsProDetailActivity extends BaseActivity implements NotificationListener {
    /**
     * Set from the "order_id" Intent extra in initView. Sent as the order key by the detail,
     * cancel, delete, receipt and payment requests.
     */
    private String order_id = "";//订单id
    private int order_type = 1;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.show_v)  RelativeLayout show_v;
    @BindView(R.id.txt_title)  TextView txtTitle;//标题
    @BindView(R.id.txt_status)  TextView txt_status;//订单状态
    @BindView(R.id.tv_hs)  TextView tv_hs;
    @BindView(R.id.txt_btn_1)  TextView txt_btn_1;
    @BindView(R.id.txt_btn_2)  TextView txt_btn_2;
    @BindView(R.id.txt_btn_3)  TextView txt_btn_3;
    @BindView(R.id.txt_shop_name)  TextView txt_shop_name;
    @BindView(R.id.txt_youhui_price)  TextView txt_youhui_price;
    @BindView(R.id.txt_order_price)  TextView txt_order_price;
    @BindView(R.id.txt_order_no)  TextView txt_order_no;
    @BindView(R.id.txt_pay_type)  TextView txt_pay_type;
    @BindView(R.id.txt_client_name)  TextView txt_client_name;
    @BindView(R.id.txt_order_time)  TextView txt_order_time;
    @BindView(R.id.ll_shop)  LinearLayout ll_shop;
    @BindView(R.id.ll_selleraddress) LinearLayout ll_selleraddress;   //商家信息
    @BindView(R.id.ll_servicelist) LinearLayout ll_servicelist;//服务项目总布局
    @ViewInject(R.id.rv_service)  NestedRecyclerView rv_service;//服务项目
    @ViewInject(R.id.tv_distribution)  TextView tv_distribution;//配送
    @ViewInject(R.id.ll_bottom)  LinearLayout ll_bottom;
    @BindView(R.id.ll_orderstatus)  LinearLayout ll_orderstatus;
    @BindView(R.id.tv_sellername)  TextView tv_sellername;
    @BindView(R.id.tv_seller_address)  TextView tv_seller_address;
    @BindView(R.id.tv_distance)  TextView tv_distance;
    @ViewInject(R.id.ll_has_address)  LinearLayout ll_has_address;
    @ViewInject(R.id.recycler_view)  NestedRecyclerView recycler_view;
    @BindView(R.id.rl_rull)  RelativeLayout rl_rull;
    /**
     * The latest detail response. Null until BindValue first runs, and replaced on each reload
     * after a child screen returns 8192.
     */
    OrderDetailPay od;
    /**
     * Null until the first initRecycleView call. That null check decides whether to add the
     * divider, so repeated loads do not stack dividers.
     */
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    private BaseRecyclerAdapter<SellerService.ServiceItem> serviceAdapter;
    @ViewInject(R.id.txt_name)  TextView txt_name;//收货人
    @ViewInject(R.id.txt_phone)  TextView txt_phone;//收货人电话
    @ViewInject(R.id.txt_address)  TextView txt_address;//收货人地址
    @ViewInject(R.id.txt_real_freight)  TextView txt_real_freight;//运费
    @ViewInject(R.id.txt_price_full)  TextView txt_price_full;//满减
    @ViewInject(R.id.tv_express_no)  TextView tv_express_no;//快递单号
    @BindView(R.id.txt_express)
    TextView txt_express;//查看快递
    /**
     * Overwritten by each goods row as it binds, so it ends up holding the id of whichever row was
     * bound last.
     */
    private String goods_id="";
    /**
     * Filled from seller_phone by BindValue. While it is empty, the call row shows a toast instead
     * of opening the dialer.
     */
    private String phoneNumber="";
    /**
     * Set by the payment callback on the pay-now path, then passed to the success page when
     * PAYSUCCESS reports success.
     */
    private String payment_type = "";
    boolean isChange = false;

    /**
     * Registers for PAYSUCCESS as soon as the layout is set. The matching removal is in onDestroy.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_order_detail_goods);
        // 注册通知
        NotificationCenter.defaultCenter.addListener(
                NotificationKey.PAYSUCCESS, this);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.orderdetail));
        // txt_btn_1 is not in the @OnClick id list, so it is wired here. Its clicks reach the same
        // onClick, which shares the txt_btn_2 branch.
        txt_btn_1.setOnClickListener(this);
        // getInt returns 0 when "status" is missing. No branch below handles 0 or 6, so in those
        // cases the buttons and badge stay as the layout defines them.
        int status = getIntent().getExtras().getInt("status");
        order_id=getIntent().getExtras().getString("order_id");//订单id
        // Example: status 1 shows the pending-payment icon, sets txt_btn_2 to the cancel-order
        // caption and shows txt_btn_3 as pay now. onClick later matches those exact captions.
        if (status==1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_daifukuan);
            // setCompoundDrawables uses the drawable's current bounds, so without setting bounds
            // first the icon would not show. Every branch repeats this step.
            drawable.setBounds(0, 0,drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_2.setText(getResources().getString(R.string.cannerorder));
            txt_btn_3.setVisibility(View.VISIBLE);
            txt_btn_3.setText(getResources().getString(R.string.ljpay));
            txt_status.setText(getResources().getString(R.string.dpay));
        }else if (status==2){
            Drawable drawable = getResources().getDrawable(R.mipmap.img_daifahuo);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_status.setText(getResources().getString(R.string.dfh));
            txt_btn_3.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }else if (status==3){
            Drawable drawable = getResources().getDrawable(R.mipmap.img_daishouhuo);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_3.setVisibility(View.VISIBLE);
            tv_hs.setVisibility(View.GONE);
            txt_btn_1.setVisibility(View.GONE);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setText(getResources().getString(R.string.confirmsh));
            txt_status.setText(getResources().getString(R.string.yfh));
            txt_express.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
        }else if(status==4){
            Drawable drawable = getResources().getDrawable(R.mipmap.daifuwu);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_1.setVisibility(View.GONE);
            txt_btn_3.setText(getResources().getString(R.string.xfm));
            txt_status.setText(getResources().getString(R.string.dsy));
        }else if(status==5){
            Drawable drawable = getResources().getDrawable(R.mipmap.daifuwu);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_3.setText(getResources().getString(R.string.servicez));
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.VISIBLE);
            txt_status.setText(getResources().getString(R.string.servicez));
        }else if (status==7||status==8){
            Drawable drawable = getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_1.setText(getResources().getString(R.string.delorder));
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.VISIBLE);
            txt_btn_3.setText(getResources().getString(R.string.comment));
            txt_status.setText(getResources().getString(R.string.dcomment));
        } else if(status==9){
            Drawable drawable = getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_1.setText(getResources().getString(R.string.delorder));
            txt_btn_1.setVisibility(View.VISIBLE);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.GONE);
            txt_status.setText(getResources().getString(R.string.ywc));
        }
    }

    @Override
    public void initData() {
        // Also called again from onActivityResult, which reloads the whole detail and rebinds all
        // views.
        sendReq("Order.detail");
    }

    @Override
    public void sendReq(final String method) {
        // Only "Order.detail" builds parameters, so any other method name is posted with null
        // params.
        Map<String, String> params = null;
        if (method.equals("Order.detail")) {
            params = UrlUtils.setGoodDetails(order_id+"");
        }
        myHttpUtils.initHeader(method,false);
        myHttpUtils.xutilsPost(method, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                if (method.equals("Order.detail")) {
                    // This local od shadows the field. The field is only assigned once BindValue
                    // receives the data part of a successful response.
                    ReceivedData.OrderDetailPayData od=
                            gson.fromJson(result, ReceivedData.OrderDetailPayData.class);
                    // On a failed status the page keeps its earlier content and shows the server's
                    // error text.
                    if (StatusUtils.Success(od.status)) {
                        BindValue(od.data);
                    } else {
                        ToastUtil.show(mContext,od.error);
                    }
                }
            }
            @Override
            public void onError(String tag, String errorMsg) {
                // Failures are logged and shown: od stays null and phoneNumber stays "".
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext,errorMsg);
            }
        }, true);
    }

    /**
     * 绑定订单 数据
     * @param od
     */
    private void BindValue(OrderDetailPay od) {
        phoneNumber=od.seller_phone;
        // od is null until the first successful detail response. The handlers that read it
        // check for null.
        this.od=od;
        // The label and the branch below test different values: "0" gets the pickup label, and
        // only "1" shows the delivery block. Any other value, null included, gets the express
        // label together with the seller-address block.
        tv_distribution.setText(("0").equals(od.distribution)?"自取":"快递");
        // Delivery shows the recipient's name, phone and address and the express row. Pickup shows
        // the seller's name and address instead.
        if("1".equals(od.distribution)){
            ll_has_address.setVisibility(View.VISIBLE);
            tv_express_no.setVisibility(View.VISIBLE);
            ll_selleraddress.setVisibility(View.GONE);
            txt_name.setText(od.accept_name);
            // An empty phone leaves txt_phone with whatever text it already had.
            if(!TextUtils.isEmpty(od.accept_mobile)){
                txt_phone.setText(od.accept_mobile);
            }
            txt_address.setText(od.accept_address);
            // The express number row shows only when a number exists. Its text is set either way,
            // so a later load that has a number only needs to change visibility.
            if(TextUtils.isEmpty(od.express_no)){
                tv_express_no.setVisibility(View.GONE);
            }else{
                tv_express_no.setVisibility(View.VISIBLE);
            }
            tv_express_no.setText("快递单号: "+od.express_no);
            rl_rull.setVisibility(View.VISIBLE);
        }else{
            ll_has_address.setVisibility(View.GONE);
            tv_express_no.setVisibility(View.GONE);
            txt_express.setVisibility(View.GONE);
            ll_selleraddress.setVisibility(View.VISIBLE);
            tv_sellername.setText(od.seller_name);
            tv_seller_address.setText(od.seller_address);
            rl_rull.setVisibility(View.GONE);
        }
        // Money fields are shown as "￥" followed by the raw server value, with no formatting. A
        // null value would show as "￥null".
        txt_price_full.setText("￥"+od.full_dis);
        txt_real_freight.setText("￥"+od.real_freight);
        txt_shop_name.setText(od.seller_name);
        txt_youhui_price.setText("￥"+od.coupon_amount);
        txt_order_price.setText("￥"+od.order_amount);
        // The order number, create time, send time and pay time each fill a format string resource
        // with the server value. txt_pay_type shows the send time.
        txt_order_no.setText(String.format(getResources().getString(R.string.client_no),""+od.order_no));
        txt_order_time.setText(String.format(getResources().getString(R.string.client_ordertime),""+od.create_time));
        txt_pay_type.setText(String.format(getResources().getString(R.string.client_fhtime),""+od.send_time));
        // An empty pay time hides txt_client_name, but its text is still set below. The same
        // applies to txt_pay_type when the send time is empty.
        if(TextUtils.isEmpty(od.pay_time)){
            txt_client_name.setVisibility(View.GONE);
        }
        txt_client_name.setText(String.format(getResources().getString(R.string.client_fktime),""+od.pay_time));
        if(TextUtils.isEmpty(od.send_time)){
            txt_pay_type.setVisibility(View.GONE);
        }
        // The goods list is bound for every order, including "code" orders, which also get the
        // service list below.
        initRecycleView(od.goods_list);

        // For "code" orders, the service list replaces the shop block and the pay-time, send-time
        // and seller-address rows. All other orders show the order-status block instead.
        if("code".equals(od.goods_type)){
            ll_servicelist.setVisibility(View.VISIBLE);
            ll_shop.setVisibility(View.GONE);
            txt_client_name.setVisibility(View.GONE);
            txt_pay_type.setVisibility(View.GONE);
            rv_service.setVisibility(View.VISIBLE);
            ll_selleraddress.setVisibility(View.GONE);
            initRecycleViewService(od.service_list);
        }
        else{
            ll_orderstatus.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 商品列表适配器
     */
    private void initRecycleView(List<HomeServiceGoods.Goods> goods_list) {
        // Clears child views so that a reload after onActivityResult does not keep rows from the
        // previous list before the new adapter is set.
        recycler_view.removeAllViews();
        // Nested scrolling is turned off below so that the enclosing scroll view handles scrolling
        // and the list shows all its rows.
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));//使嵌套的Recyclerview滑动流畅。
        recycler_view.setNestedScrollingEnabled(false);
        if (adapter == null) {
            recycler_view.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg_line)));
        }

        // A new adapter is built on every load, replacing the old one. The divider added above
        // stays attached to the RecyclerView.
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, goods_list, R.layout.item_goodsproject) {
            @Override
            public void convert(final BaseRecyclerHolder holder, final HomeServiceGoods.Goods item, int position, boolean isScrolling) {

                SimpleDraweeView draweeView = holder.getView(R.id.iv_goods);
                goods_id=""+item.getGoods_id();
                UIUtils.loadImg(mContext, item.getImg(), draweeView);
                holder.setText(R.id.txt_goods_name, item.getGoods_name());
                holder.setText(R.id.txt_goods_price, "￥" + item.getGoods_price());
                holder.setText(R.id.txt_goods_sub, item.getSub_name());
                holder.setText(R.id.txt_goods_num, item.getBuy_num() + "");
                TextView txt_num = holder.getView(R.id.txt_num);
                LinearLayout ll_add = holder.getView(R.id.ll_add);
                ll_add.setVisibility(View.GONE);//数量
                txt_num.setVisibility(View.VISIBLE);//数量
                txt_num.setText("x "+item.getGoods_nums());
                //显示状态
                switch (item.refund_state){
                    case 0:
                        holder.setVisible(R.id.txt_apply_refund,true);
                        holder.setVisible(R.id.txt_refund_status,false);
                        break;
                    case 1:
                        holder.setVisible(R.id.txt_apply_refund,false);
                        holder.setVisible(R.id.txt_refund_status,true);
                        holder.setText(R.id.txt_refund_status,getResources().getString(R.string.refounding));
                        break;
                    case 2:
                        holder.setVisible(R.id.txt_apply_refund,false);
                        holder.setVisible(R.id.txt_refund_status,true);
                        holder.setText(R.id.txt_refund_status,getResources().getString(R.string.refoundsuccess));
                        break;
                }

                holder.setOnClickListener(R.id.txt_apply_refund, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the refund screen for this line item with request code 4096. A
                        // result code of 8192 from it reloads the page in onActivityResult.
                        it = new Intent(mContext, ApplyRefundActivity.class);
                        it.putExtra("item_id",item.item_id+"");
                        startActivityForResult(it,4096);
                    }
                });

            }
        };
        recycler_view.setAdapter(adapter);

    }

    /**
     * 服务项目适配器
     */
    private void initRecycleViewService(List<SellerService.ServiceItem> serviceItemList) {
        rv_service.setLayoutManager(new LinearLayoutManager(mContext));//使嵌套的Recyclerview滑动流畅。
        rv_service.setNestedScrollingEnabled(false);
        // Each service row shows only its name. The list is rebuilt with a new adapter on every
        // load.
        serviceAdapter = new BaseRecyclerAdapter<SellerService.ServiceItem>(mContext, serviceItemList, R.layout.layout_detail_serviceitem) {
            @Override
            public void convert(final BaseRecyclerHolder holder, final SellerService.ServiceItem item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_servicename, item.getName());
            }
        };
        rv_service.setAdapter(serviceAdapter);

    }
    /**
     * One handler for all clickable views on the page. The button branches choose their action by
     * the current caption text, not by an order-state field.
     */
    @Override
    @OnClick({R.id.txt_left,  R.id.txt_btn_2,R.id.txt_btn_3,R.id.txt_express ,R.id.ll_call,R.id.tv_copy_moble,R.id.tv_copy_ordernnum})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_btn_1: // "删除订单" is written on txt_btn_1
            case R.id.txt_btn_2:
                //取消订单 或者 删除订单
                final String buttonText = ((TextView) v).getText().toString();
                if(buttonText.equals(getResources().getString(R.string.cannerorder))) {
                    PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.sfqxorder), getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel), show_v, new PopUtils.PopContinueCallback() {
                                @Override
                                public void onContinue() {
                                    // After the user confirms the popup, the cancel request runs,
                                    // and the page closes only when the returned status counts as
                                    // success.
                                    PayUtils.sendReq("Order.cancel", order_id, OrderGoodsProDetailActivity.this, new PayUtils.CancelCallBack() {
                                        @Override
                                        public void status(String status) {
                                            Log.e("==status==", status);
                                            if (StatusUtils.Success(status)) {
                                                finish();
                                            }
                                        }
                                    });
                                }
                            });
                }else if(buttonText.equals(getResources().getString(R.string.delorder))){
                    PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.sfdelorder), getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel), show_v, new PopUtils.PopContinueCallback() {
                                @Override
                                public void onContinue() {
                                    PayUtils.sendReq("Order.delete", order_id, OrderGoodsProDetailActivity.this, new PayUtils.CancelCallBack() {
                                        @Override
                                        public void status(String status) {
                                            Log.e("==status==", status);
                                            if (StatusUtils.Success(status)) {
                                                finish();
                                            }
                                        }
                                    });
                                }
                            });

                }
                break;
            case R.id.txt_btn_3:
                // The caption is trimmed and compared with localized strings. If a caption changes
                // in initView or in the resources, the matching branch here has to change with it.
                String status = txt_btn_3.getText().toString().trim();
               if(status.equals(getResources().getString(R.string.ljpay))) {//立即支付
                    //Method：'getPayment'；支付
                    PayUtils.sendReqPayOrder("getPayment", order_id, show_v, OrderGoodsProDetailActivity.this, new PayUtils.CancelCallBack() {
                        @Override
                        public void status(String status) {
                            // The callback's string is kept as payment_type and passed on to the
                            // success page.
                            payment_type = status;
                        }
                    });
                }else if (status.equals(getResources().getString(R.string.confirmsh))) {//确认收货
                    PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.sfsh), getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel), show_v, new PopUtils.PopContinueCallback() {
                                @Override
                                public void onContinue() {
                                    // Confirms receipt after the popup, and closes the page when
                                    // the request succeeds.
                                    PayUtils.sendReq("Order.receipt", order_id, OrderGoodsProDetailActivity.this, new PayUtils.CancelCallBack() {
                                        @Override
                                        public void status(String status) {
                                            if (StatusUtils.Success(status)) {
                                                finish();
                                            }

                                        }
                                    });
                                }
                            });

                }else if (status.equals(getResources().getString(R.string.comment))) {//评论

                    // Needs the loaded detail. Before the first successful response the comment
                    // button does nothing.
                    if (od == null) {
                        break;
                    }
                    it = new Intent(mContext, PublishGoodsProCommentActivity.class);
                    it.putExtra("oid", od.order_id);
                    // Takes the image from the first goods item, so this expects goods_list to
                    // hold at least one entry.
                    it.putExtra("image", od.goods_list.get(0).getImg());
                    it.putExtra("name", od.order_id);
                    startActivityForResult(it, 4096);
                }else if (status.equals(getResources().getString(R.string.xfm))) {//续费码

                }

                break;
            case R.id.txt_express:
                // The logistics screen is opened with the order id as a string, and only once the
                // detail has loaded.
                if (od == null) {
                    break;
                }
                UIHelper.startActivity(mContext, LogisticsLookActivity.class,od.order_id+"");
                break;


            case R.id.ll_call:
                // phoneNumber stays empty until the detail loads, and also when the seller has no
                // phone number, so in both cases the toast is shown.
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUtil.show(mContext,getResources().getString(R.string.sellernosetphone));
                }else{
                    // ACTION_DIAL opens the dialer with the number already filled in and does not
                    // place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                }
                break;
            case R.id.tv_copy_ordernnum:
                //复制订单编号
                if(od==null){
                    // Returning here has the same effect as breaking from the switch, because
                    // nothing follows it.
                    return;
                }
                StringUtils.CopyContent(mContext,""+od.order_no);
                ToastUtil.show(mContext,"复制成功");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 8192 counts. It comes from the refund or comment screens, both started
        // with request code 4096, and triggers a reload and an ORDERCHANGE broadcast so other
        // screens refresh.
        if (resultCode == 8192) {
            //更新list
            initData();
            NotificationCenter.defaultCenter.postNotification(NotificationKey.ORDERCHANGE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the PAYSUCCESS registration made in initContentView.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public boolean onNotification(final Notification notification) {
        // arg1 carries the payment result code, and is only read when the key is PAYSUCCESS.
        int struts = notification.arg1;
        // 支付状态回调
        if (NotificationKey.PAYSUCCESS.equals((notification.key))) {
            switch (struts) {
                // Codes 200 and 3 both mean success. The page opens the success screen and closes
                // itself, while codes 4 and 5 only show a toast and keep the page open.
                case 200:
                case 3:
                    //支付成功
                    // The pay-now button works before the detail has loaded, so od may still be
                    // null here; the success page then shows no number or amount.
                    UIHelper.startActivity(mContext, PaySuccessActivity.class,payment_type,od==null?"":od.order_no,od==null?"":od.order_amount);
                    finish();
                    break;
                case 4:
                    //支付取消
                    Toast.makeText(this,getResources().getString(R.string.paycancel),Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    //支付失败
                    Toast.makeText(this,getResources().getString(R.string.payfaild),Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }


        // Returns true for every notification, whatever its key or code.
        return true;
    }
}
