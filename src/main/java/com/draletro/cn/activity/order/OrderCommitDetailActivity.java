/*
 * Shows an order confirmation screen built from the OrderDetail in the launching intent and keeps
 * it in step with the server. bindView copies keys and totals into fields and views. Quantity
 * buttons, the shipping choice, and address or coupon results each change order state and call
 * sendReq with Order.refreshView, whose response replaces orderDetail and runs bindView again. The
 * pay button sends Order.submit and hands the returned order id to PayUtils. Payment outcomes
 * arrive as PAYSUCCESS notifications, registered in initContentView and removed in onDestroy.
 */
package com.draletro.cn.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.address.AddressManageActivity;
import com.draletro.cn.activity.coupon.CouponSelActivity;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Address;
import com.draletro.cn.bean.CouponBean;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.Order;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.bean.OrdersDetails;
import com.draletro.cn.bean.PayMent;
import com.draletro.cn.constants.Constant;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 确定订单详情项目
 */
public class OrderCommitDetailActivity extends BaseActivity implements NotificationListener {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_font)
    TextView tv_font;
    @BindView(R.id.iv_on_off)
    ImageView iv_on_off;
    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.rl_fs)
    RelativeLayout rl_fs;
    @BindView(R.id.txt_shipping_method)
    TextView txt_shipping_method;
    @BindView(R.id.txt_youhui_price)
    TextView txt_youhui_price;
    @BindView(R.id.txt_w)
    TextView txt_w;
    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.tv_full)
    TextView tv_full;
    @BindView(R.id.rl_full)
    RelativeLayout rl_full;
    @BindView(R.id.txt_price_full)
    TextView txt_price_full;
    @BindView(R.id.rl_item_full)
    RelativeLayout rl_item_full;
    @ViewInject(R.id.recycler_view)
    NestedRecyclerView recycler_view;
    @ViewInject(R.id.rl_add)
    RelativeLayout rl_add;
    @ViewInject(R.id.ll_has_address)
    LinearLayout ll_has_address;
    @ViewInject(R.id.rl_real)
    RelativeLayout rl_real;
    @ViewInject(R.id.txt_name)
    TextView txt_name;
    @ViewInject(R.id.txt_phone)
    TextView txt_phone;
    @ViewInject(R.id.txt_address)
    TextView txt_address;
    @ViewInject(R.id.txt_real_freight)
    TextView txt_real_freight;

    /**
     * Chooses the refreshView overload in sendReq: true adds goods_id and add_subtract for a
     * quantity change. The quantity buttons set it true, and shipping, address and coupon changes
     * set it false before refreshing.
     */
    private boolean isadd_subtract;
    private Address address;
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    private List<String> StrList = new ArrayList<>();
    boolean isopen;//是否使用优惠
    /**
     * Copied from every bound OrderDetail, sent with each refreshView and submit call, and handed
     * to the coupon picker.
     */
    private String order_key = "";//订单密钥
    /**
     * Empty means no delivery address, and the pay button refuses express delivery while it is
     * empty. It is filled from the detail's address or a picked Address, and cleared when
     * switching to store pickup.
     */
    private String address_id = "";
    private int order_type = 1;//1普通商品 2健康预约商品
    private String distribution = "0";//   配送方式(0 到店自取,1快递发货)
    private String goods_id = "";
    private String add_subtract = "1";//加减商品数量(1加，2减)
    /**
     * Empty sends no coupon. It is set from the picked coupon's user_coupon_id and cleared when
     * the picker returns none.
     */
    private String coupon_id = "";//优惠券
    private String oid = "";
    private String payment_id = "19";
    /**
     * Replaced by the status string that PayUtils reports back, then forwarded to
     * PaySuccessActivity.
     */
    private String payment_type = Constant.PAYALIPAY;
    private List<PayMent> data = new ArrayList<>();

    /**
     * Refreshed from pay_amount on every bind, so it carries the last server total when passed on
     * after payment.
     */
    private String paymoney = "";
    String coupon_num = "0";//总的优惠券数量
    String coupon_amount = "";//优惠券金额

    Gson gson = new Gson();

    private ReceivedData.OrderDetailsData orderDetailsData;
    private OrdersDetails od;
    private OrderDetail orderDetail;
    private String[] oids;
    public ReceivedData.PayMentData payMentData;
    /**
     * Set only after a successful Order.submit; the payment-result handler reads its order_no.
     */
    Order orderinfo = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_order_commit_goods);
        // This registration pairs with removeListener in onDestroy.
        NotificationCenter.defaultCenter.addListener(NotificationKey.PAYSUCCESS, this);
    }

    @Override
    public void initView() {
        // Applies the font from StringUtils.getFont to the txtLeft text.
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.okorder));
    }

    @Override
    public void initData() {
        // The server carts put the OrderDetail under "data"; the sample carts have none to confirm.
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("data");
        // Every later step dereferences orderDetail, so without it the screen closes instead of
        // binding.
        if (orderDetail == null) {
            finish();
            return;
        }
        bindView(orderDetail);
    }

    /**
     * Runs on the first load and again after each successful refresh, overwriting local order
     * state with the server's values before filling the views.
     */
    private void bindView(OrderDetail orderDetail) {
        distribution = orderDetail.distribution;
        coupon_num = orderDetail.coupon_num;
        coupon_amount = orderDetail.coupon_amount;

        order_key = orderDetail.order_key;
        order_type = orderDetail.order_type;
        txt_shop_name.setText(orderDetail.seller_name);
        txt_price.setText("￥" + orderDetail.goods_total);
        paymoney = orderDetail.pay_amount;
        // coupon_num must hold a decimal integer, since Integer.valueOf throws otherwise. With 0
        // the coupon price is hidden and txt_w shown. With 3 and coupon_amount empty or "0" the
        // text is "3张可用", and with coupon_amount "12.5" it is "￥12.5".
        int num = Integer.valueOf(coupon_num);
        if (num <= 0) {
            txt_youhui_price.setVisibility(View.GONE);
            txt_w.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(coupon_amount) || "0".equals(coupon_amount)) {
                txt_youhui_price.setText(num + "张可用");
            } else {
                txt_youhui_price.setText("￥" + coupon_amount);
            }
        }
        // Only type 2 touches rl_fs here; other types leave its current visibility unchanged.
        if (orderDetail.order_type == 2) {
            rl_fs.setVisibility(View.GONE);
        }
        order_price.setText("￥" + orderDetail.pay_amount);
        // The string resource is a format taking the goods count and pay amount, and Html.fromHtml
        // renders any markup it contains.
        tv_font.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_font), orderDetail.goods_num + "", orderDetail.pay_amount)));
        // Rebuilds the goods list from this detail, so the quantities shown after a refresh come
        // from the server.
        initRecycleView(orderDetail.goods_list);
        // Both full-discount rows appear only when show is 1 and amount is nonzero. For example,
        // show 1 with amount 0, or any other show value, hides both.
        if (orderDetail.full_dis.show == 1) {//有满减情况下
            if (orderDetail.full_dis.amount == 0) {//无可用
                rl_item_full.setVisibility(View.GONE);
                rl_full.setVisibility(View.GONE);
            } else {
                rl_full.setVisibility(View.VISIBLE);
                rl_item_full.setVisibility(View.VISIBLE);
                tv_full.setText(orderDetail.full_dis.rule_str);
                txt_price_full.setText("￥" + orderDetail.full_dis.amount);
            }
        } else {
            rl_item_full.setVisibility(View.GONE);
            rl_full.setVisibility(View.GONE);
        }
        txt_shipping_method.setText(orderDetail.distribution.equals("0") ? "到店自取" : "快递发货");
        // Only "1" reaches changeMoveShow. Every other value hides the add prompt, the chosen
        // address and the freight row.
        if (orderDetail.distribution.equals("1")) {//快递发货
            changeMoveShow();
        } else {//到店自取
            rl_add.setVisibility(View.GONE);
            ll_has_address.setVisibility(View.GONE);
            rl_real.setVisibility(View.GONE);
        }
    }

    /**
     * 选择地址后判断显示
     */
    private void changeMoveShow() {
        // An address_id that is empty or "0" counts as none, so only the add prompt shows.
        // Otherwise address_info fills name, phone and address, the freight is shown, and
        // address_id is adopted so that submit sends it.
        if (TextUtils.isEmpty(orderDetail.address_id) || "0".equals(orderDetail.address_id)) {
            rl_add.setVisibility(View.VISIBLE);
            ll_has_address.setVisibility(View.GONE);
            rl_real.setVisibility(View.GONE);
        } else {
            rl_add.setVisibility(View.GONE);
            ll_has_address.setVisibility(View.VISIBLE);
            rl_real.setVisibility(View.VISIBLE);
            txt_name.setText(orderDetail.address_info.accept_name);
            // An empty mobile leaves txt_phone with its previous text.
            if (!TextUtils.isEmpty(orderDetail.address_info.mobile)) {
                txt_phone.setText(orderDetail.address_info.mobile);
            }
            txt_address.setText(orderDetail.address_info.area_str + orderDetail.address_info.address);
            txt_real_freight.setText("￥" + orderDetail.real_freight);
            address_id = orderDetail.address_id;
        }
    }

    @Override
    public void sendReq(String tag) {
        // params stays null unless tag is one of the two handled here; this class calls sendReq
        // with only those two.
        Map<String, String> params = null;
        if (tag.equals("Order.refreshView")) {
            // Example: after tapping plus on a goods, params carry order_key, that goods_id, "1",
            // coupon_id and address_id. After choosing an address, the three-argument form leaves
            // out goods_id and add_subtract.
            if (isadd_subtract)
                params = UrlUtils.refreshView(order_key, goods_id, add_subtract, coupon_id, address_id);
            else
                params = UrlUtils.refreshView(order_key, coupon_id, address_id);
            myHttpUtils.initHeader(tag, false);
        } else if (tag.equals("Order.submit")) {//去付款
            params = UrlUtils.submit(order_key, address_id);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String reqTag, String result) {
                Log.i("==result ==", result);
                // The callback compares the captured tag, not reqTag, to decide how to parse the
                // response.
                if (tag.equals("Order.refreshView")) {
                    ReceivedData.OrderDetailData orderDetailData = gson.fromJson(result, ReceivedData.OrderDetailData.class);
                    if (StatusUtils.Success(orderDetailData.status)) {
                        // A successful refresh replaces orderDetail wholesale and rebinds, so
                        // every view and local field follows the server.
                        orderDetail = orderDetailData.data;
                        bindView(orderDetail);
                    } else {
                        ToastUtil.show(mContext, orderDetailData.error);
                    }
                } else if (tag.equals("Order.submit")) {//去付款
                    ReceivedData.OrderData orderData = gson.fromJson(result, ReceivedData.OrderData.class);
                    if (StatusUtils.Success(orderData.status)) {
                        orderinfo = orderData.data;
                        // The numeric order id becomes the string oid passed to PayUtils together
                        // with rl_show. PayUtils reports the chosen payment status back through
                        // the callback.
                        oid = orderinfo.order_id + "";
                        PayUtils.sendReqPayOrder("getPayment", oid, rl_show, OrderCommitDetailActivity.this, new PayUtils.CancelCallBack() {
                            @Override
                            public void status(String paystatus) {
                                payment_type = paystatus;
                            }
                        });
                    } else {
                        ToastUtil.show(mContext, orderData.error);
                    }
                }
            }

            @Override
            public void onError(String reqTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // Network errors are shown to the user and leave all order state unchanged.
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void initRecycleView(List<HomeServiceGoods.Goods> list) {
        // Runs on every bind. The decoration check keeps repeated binds from stacking dividers,
        // while the layout manager and adapter are replaced each time.
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view.setNestedScrollingEnabled(false);// 支持子布局随之滑动
        if (recycler_view.getItemDecorationCount() == 0) {
            recycler_view.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg_line)));
        }
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, list, R.layout.item_goodsproject) {
            @Override
            public void convert(BaseRecyclerHolder holder, final HomeServiceGoods.Goods goods, int position, boolean isScrolling) {
                SimpleDraweeView iv = (SimpleDraweeView) holder.getView(R.id.iv_goods);
                UIUtils.loadImg(mContext, goods.getImg(), iv);
                holder.setText(R.id.txt_goods_name, goods.getGoods_name());
                holder.setText(R.id.txt_goods_price, "￥" + goods.getBuy_price());
                holder.setText(R.id.txt_goods_sub, goods.getSub_name());
                holder.setText(R.id.txt_goods_num, goods.getBuy_num() + "");
                TextView tv_minus = (TextView) holder.getView(R.id.tv_minus);
                TextView tv_add = (TextView) holder.getView(R.id.tv_add);
                final TextView txt_goods_num = (TextView) holder.getView(R.id.txt_goods_num);
                // order_type is read as each row is bound, so type 1 rows get plus and minus
                // controls, and other types show a fixed count such as "x2".
                if (order_type == 1) {
                    holder.setVisible(R.id.ll_add, true);
                    holder.setVisible(R.id.txt_num, false);
                    tv_minus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // goods_id and the flag are set before the check, even when no request
                            // follows. A buy_num of 1 only shows a toast; with 3 the request asks
                            // the server to decrease it, and the new count arrives in the
                            // refreshed detail.
                            isadd_subtract = true;
                            goods_id = goods.getGoods_id() + "";
                            int num = goods.getBuy_num();
                            if (num <= 1) {
                                Toast.makeText(mContext, "亲，宝贝不能再少了！", Toast.LENGTH_SHORT).show();
                            } else {
                                add_subtract = "2";
                                sendReq("Order.refreshView");
                            }
                        }
                    });
                    tv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Increments have no local upper limit; the refreshed detail from the
                            // server decides the count.
                            isadd_subtract = true;
                            goods_id = goods.getGoods_id() + "";
                            int num = goods.getBuy_num();
                            add_subtract = "1";
                            sendReq("Order.refreshView");
                        }
                    });
                } else {
                    holder.setVisible(R.id.ll_add, false);
                    holder.setVisible(R.id.txt_num, true);
                    holder.setText(R.id.txt_num, "x" + goods.getBuy_num());
                }
            }
        };
        recycler_view.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.txt_left, R.id.ll_pay, R.id.iv_on_off, R.id.rl_selcoupon,
            R.id.txt_shipping_method, R.id.ll_has_address, R.id.rl_add})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.ll_pay://去付款
                // Express delivery ("1") needs an address before submitting; pickup does not.
                if (distribution.equals("1") && TextUtils.isEmpty(address_id)) {
                    ToastUtil.show(mContext, "请选择收货地址");
                    return;
                }
                sendReq("Order.submit");
                break;
            case R.id.iv_on_off:
                // Toggling swaps the switch icon between on and off.
                isopen = !isopen;
                if (isopen)
                    iv_on_off.setImageResource(R.mipmap.on);
                else
                    iv_on_off.setImageResource(R.mipmap.off);
                break;
            case R.id.rl_selcoupon:
                // With no coupons the row does nothing. Otherwise the picker opens with order_key,
                // and its result is handled by result code in onActivityResult.
                if (!"0".equals(coupon_num)) {
                    intent = new Intent(mContext, CouponSelActivity.class);
                    intent.putExtra("order_key", order_key);
                    startActivityForResult(intent, 4096);
                }
                break;
            case R.id.txt_shipping_method://选择配送方式
                PopUtils.ShowPopMethodShow(mContext, rl_show, new PopUtils.PopStrCallback() {
                    @Override
                    public void onStr(String str) {
                        // Choosing express only reveals the address area from the current detail,
                        // without a request. Choosing pickup clears address_id, hides the address
                        // rows and refreshes without an address.
                        isadd_subtract = false;
                        txt_shipping_method.setText(str);
                        if (str.contains("快递")) {
                            distribution = "1";
                            changeMoveShow();
                        } else {
                            address_id = "";
                            distribution = "0";
                            rl_add.setVisibility(View.GONE);
                            ll_has_address.setVisibility(View.GONE);
                            rl_real.setVisibility(View.GONE);
                            sendReq("Order.refreshView");
                        }
                    }
                });
                break;
            case R.id.rl_add://新增
            case R.id.ll_has_address:
                // Both the empty prompt and an existing address open the address manager with
                // request code 10000.
                UIHelper.startActivityForResult(this, AddressManageActivity.class, true, 10000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dispatched by resultCode rather than requestCode, so data must be non-null
        // for these two codes. A chosen Address sets address_id and refreshes. Result 10020 sets
        // coupon_id from the CouponBean, or clears it when none is returned, then refreshes.
        if (resultCode == AddressManageActivity.RESULT_CHOSEN) {//选择完地址
            address = (Address) data.getSerializableExtra("addressBean");
            if (address != null) {
                isadd_subtract = false;
                address_id = address.address_id;
                sendReq("Order.refreshView");
            }
        } else if (resultCode == 10020) {//优惠券
            isadd_subtract = false;
            CouponBean cp = (CouponBean) data.getSerializableExtra("cp");
            if (cp != null) {
                coupon_id = cp.user_coupon_id;
                sendReq("Order.refreshView");
            } else {
                coupon_id = "";
                if (orderDetail != null)
                    sendReq("Order.refreshView");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initContentView.
        NotificationCenter.defaultCenter.removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onNotification(NotificationListener.Notification notification) {
        // Codes 200 and 3 both open PaySuccessActivity with payment_type, the submitted order
        // number and paymoney, then close this screen. Codes 5 and 4 only log, and other codes are
        // ignored. True is returned in every case.
        if (NotificationKey.PAYSUCCESS.equals(notification.key)) {
            switch (notification.arg1) {
                case 200://支付成功
                    Log.e("==success==", "支付success!!!!");
                    UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type, orderinfo.order_no, paymoney);
                    this.finish();
                    break;
                case 5:
                    Log.e("==cancel==", "支付失败");
                    break;
                case 4://支付取消
                    Log.e("==cancel==", "支付取消");
                    break;
                case 3:
                    UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type, "" + orderinfo.order_no, paymoney);
                    OrderCommitDetailActivity.this.finish();
                    break;
            }
        }
        return true;
    }
}
