/*
 * Shows the details of one service-type order and offers the actions that fit its status. initView
 * reads status and order_id from the launching intent and sets the status icon and label and the
 * text and visibility of the three bottom buttons. initData then posts an Order.detail request,
 * and BindValue fills the response into the views and two lists. onClick dispatches by view id and
 * button text, confirms in a popup and calls PayUtils to cancel, delete, confirm receipt or pay.
 * Payment results arrive through the PAYSUCCESS listener in onNotification, which uses
 * payment_type and od stored earlier.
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
 * 订单详情（服务型）
 */
public class OrderProjectDetailActivity extends BaseActivity implements NotificationListener {
    /**
     * Fields marked BindView are assigned directly by the generated binder in this package and
     * nulled again by its unbind, so they must stay non-private.
     */
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_btn_1)
    TextView txt_btn_1;
    @BindView(R.id.txt_btn_2)
    TextView txt_btn_2;
    @BindView(R.id.txt_btn_3)
    TextView txt_btn_3;
    @BindView(R.id.tv_hs)
    TextView tv_hs;
    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;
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
    @BindView(R.id.show_v)
    RelativeLayout show_v;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.ll_servicelist)
    LinearLayout ll_servicelist;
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
    @BindView(R.id.txt_price_full)
    TextView txt_price_full;
    @BindView(R.id.rl_rull)
    RelativeLayout rl_rull;

    /**
     * The generated binder does not assign these three; they carry the xUtils ViewInject
     * annotation instead.
     */
    @ViewInject(R.id.recycler_view)
    NestedRecyclerView recycler_view;
    @ViewInject(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @ViewInject(R.id.rv_service)
    NestedRecyclerView rv_service;
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    private BaseRecyclerAdapter<SellerService.ServiceItem> serviceAdapter;
    /**
     * Read from the intent in initView; it is the key for every request this screen sends.
     */
    private String order_id = "";
    private int order_type = 1;
    /**
     * Overwritten by each goods row as it is bound, so it holds the id of the most recently bound
     * row.
     */
    private String goods_id = "";
    /**
     * Stays empty until the detail loads; ll_call refuses to dial while it is empty.
     */
    private String phoneNumber = "";
    /**
     * Set by the payment callback in onClick and passed on to the success page in onNotification.
     */
    private String payment_type = "";
    String seller_id = "";
    /**
     * Null until the detail response is bound; the comment action and the payment notification
     * handler both check it.
     */
    OrderDetailPay od;
    /**
     * Order number for the copy button; it stays empty until the detail has loaded.
     */
    String copyContent = "";
    boolean isChange = false;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_order_detail_goods);
        // Registering here and removing in onDestroy means payment results are received for the
        // activity's whole life, even before the detail has loaded.
        NotificationCenter.defaultCenter.addListener(NotificationKey.PAYSUCCESS, this);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.orderdetail));
        // Needed because the generated binder attaches no listener to txt_btn_1; its clicks still
        // reach onClick through this activity.
        txt_btn_1.setOnClickListener(this);
        // getExtras() must be non-null and carry order_id. A missing status reads as 0, which
        // matches no branch and leaves the layout's default texts.
        int status = this.getIntent().getExtras().getInt("status");
        order_id = this.getIntent().getExtras().getString("order_id");
        // Each branch sets the icon and label on txt_status and the button labels. onClick later
        // decides what a button does by comparing its text, so the texts set here choose each
        // button's action.
        if (status == 1) {//待付款
            Drawable drawable = getResources().getDrawable(R.mipmap.img_daifukuan);
            // setCompoundDrawables draws nothing unless the drawable has bounds, hence setBounds
            // with its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_2.setText(getResources().getString(R.string.cannerorder));
            txt_btn_3.setVisibility(View.VISIBLE);
            txt_btn_3.setText(getResources().getString(R.string.ljpay));
            txt_status.setText(getResources().getString(R.string.dpay));
        } else if (status == 2) {//待发货
            Drawable drawable = getResources().getDrawable(R.mipmap.img_daifahuo);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_status.setText(getResources().getString(R.string.dfh));
            txt_btn_2.setText(getResources().getString(R.string.dfh));
            txt_btn_3.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        } else if (status == 3) {//待收货
            Drawable drawable = getResources().getDrawable(R.mipmap.img_daishouhuo);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_3.setVisibility(View.VISIBLE);
            tv_hs.setVisibility(View.GONE);
            txt_btn_1.setVisibility(View.GONE);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setText(getResources().getString(R.string.confirmsh));
            txt_status.setText(getResources().getString(R.string.yfh));
        } else if (status == 4) {//待使用
            Drawable drawable = getResources().getDrawable(R.mipmap.daifuwu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_1.setVisibility(View.GONE);
            txt_btn_3.setText(getResources().getString(R.string.xfm));
            txt_status.setText(getResources().getString(R.string.dsy));
        } else if (status == 5) {//待服务
            Drawable drawable = getResources().getDrawable(R.mipmap.daifuwu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_3.setText(getResources().getString(R.string.servicez));
            txt_btn_2.setVisibility(View.GONE);
            txt_btn_3.setVisibility(View.VISIBLE);
            txt_status.setText(getResources().getString(R.string.servicez));
        } else if (status == 7 || status == 8) {  //待评论
            Drawable drawable = getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable, null, null, null);
            txt_btn_1.setText(getResources().getString(R.string.delorder));
            txt_btn_3.setVisibility(View.VISIBLE);
            txt_btn_3.setText(getResources().getString(R.string.comment));
            txt_status.setText(getResources().getString(R.string.dcomment));
        } else if (status == 9) {//已完成
            Drawable drawable = getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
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
        // Runs again whenever a comment screen returns result code 8192, so the detail is
        // re-fetched and re-bound each time.
        sendReq("Order.detail");
    }

    @Override
    public void sendReq(final String tag) {
        // map is filled only for Order.detail, the one tag this class passes in.
        Map<String, String> map = null;
        if (tag.equals("Order.detail")) {
            map = UrlUtils.setGoodDetails(order_id + "");
        }
        myHttpUtils.initHeader(tag, false);
        // Only an Order.detail response is parsed. A status that StatusUtils rejects shows the
        // server's error text and leaves the views unbound.
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String reqTag, String result) {
                Log.i("==result staff==", result);
                Gson gson = new Gson();
                if (tag.equals("Order.detail")) {
                    ReceivedData.OrderDetailPayData orderDetailPayData = gson.fromJson(result, ReceivedData.OrderDetailPayData.class);
                    String status = orderDetailPayData.status;
                    if (StatusUtils.Success(status)) {
                        OrderDetailPay orderDetailRetun = orderDetailPayData.data;
                        BindValue(orderDetailRetun);
                    } else {
                        ToastUtil.show(mContext, orderDetailPayData.error);
                    }
                }
            }

            @Override
            public void onError(String reqTag, String errorMsg) {
                // Network errors are logged and shown; the screen keeps whatever initView set up.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * Copies the loaded order into fields and views. It also stores the seller id in UserData and
     * saves it, and keeps the whole response in od for later button and payment handling.
     */
    private void BindValue(OrderDetailPay orderDetailPay) {
        phoneNumber = orderDetailPay.seller_phone;
        this.od = orderDetailPay;
        UserData.getInstance().setOsellerid(od.seller_id);
        UserData.getInstance().saveUserInfo();
        txt_shop_name.setText(orderDetailPay.seller_name);
        // Amounts are shown as received, with only the yuan sign in front and no number
        // formatting.
        txt_youhui_price.setText("￥" + orderDetailPay.coupon_amount);
        txt_price_full.setText("￥" + orderDetailPay.full_dis);
        txt_order_price.setText("￥" + orderDetailPay.order_amount);
        // rl_rull is hidden on every load regardless of the response.
        rl_rull.setVisibility(View.GONE);
        copyContent = orderDetailPay.order_no + "";

        // Each string resource is a pattern with one placeholder; + "" turns the value into text,
        // so a null field shows as the word null.
        txt_order_no.setText(String.format(getResources().getString(R.string.client_no), orderDetailPay.order_no + ""));
        txt_order_time.setText(String.format(getResources().getString(R.string.client_ordertime), orderDetailPay.create_time + ""));
        txt_pay_type.setText(String.format(getResources().getString(R.string.client_fhtime), orderDetailPay.send_time + ""));
        // The pay-time row is hidden when pay_time is empty, but its text is still set below.
        // Nothing in this class makes the row visible again, so it stays hidden across reloads.
        if (TextUtils.isEmpty(orderDetailPay.pay_time)) {
            txt_client_name.setVisibility(View.GONE);
        }
        txt_client_name.setText(String.format(getResources().getString(R.string.client_fktime), orderDetailPay.pay_time + ""));
        if (TextUtils.isEmpty(orderDetailPay.send_time)) {
            txt_pay_type.setVisibility(View.GONE);
        }
        initRecycleView(orderDetailPay.goods_list);
        // goods_type "code" marks a virtual order: the shop block, pay-time and ship-time rows and
        // the seller address block are hidden, and the service list is shown. Other orders show
        // ll_orderstatus instead. The seller name and address are still written in the virtual
        // branch even though their container is hidden.
        if ("code".equals(orderDetailPay.goods_type)) {//虚拟订单
            ll_shop.setVisibility(View.GONE);
            txt_client_name.setVisibility(View.GONE);
            txt_pay_type.setVisibility(View.GONE);
            rv_service.setVisibility(View.VISIBLE);
            ll_selleraddress.setVisibility(View.GONE);
            initRecycleViewService(orderDetailPay.service_list);
            tv_sellername.setText(orderDetailPay.seller_name);
            tv_seller_address.setText(orderDetailPay.seller_address);
        } else {
            ll_orderstatus.setVisibility(View.VISIBLE);
            ll_selleraddress.setVisibility(View.GONE);
        }
    }

    /**
     * Called on each detail load; it builds a fresh adapter over the response's goods_list.
     */
    private void initRecycleView(List<HomeServiceGoods.Goods> apply_list) {
        recycler_view.removeAllViews();
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg_line)));
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, apply_list, R.layout.item_goodsproject) {
            @Override
            public void convert(BaseRecyclerHolder holder, final HomeServiceGoods.Goods goods, int position, boolean isScrolling) {
                SimpleDraweeView img = holder.getView(R.id.iv_goods);
                goods_id = goods.getGoods_id() + "";
                UIUtils.loadImg(mContext, goods.getImg(), img);
                holder.setText(R.id.txt_goods_name, goods.getGoods_name());
                holder.setText(R.id.txt_goods_price, "￥" + goods.getGoods_price());
                holder.setText(R.id.txt_goods_sub, goods.getSub_name());
                holder.setText(R.id.txt_goods_num, goods.getBuy_num() + "");

                TextView txt_num = holder.getView(R.id.txt_num);
                LinearLayout ll_change = holder.getView(R.id.ll_add);
                ll_change.setVisibility(View.GONE);
                txt_num.setVisibility(View.VISIBLE);
                txt_num.setText("x " + goods.getGoods_nums());

                // Only rows whose use_btn is "1" turn the refund slot into a visible use button.
                // The click listener below is attached to every row regardless.
                if ("1".equals(goods.use_btn)) {
                    holder.setText(R.id.txt_apply_refund, "去使用");
                    holder.setVisible(R.id.txt_apply_refund, true);
                    holder.setVisible(R.id.txt_refund_status, false);
                }
                holder.setOnClickListener(R.id.txt_apply_refund, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the consume-code screen, passing the row's item_id as a string.
                        UIHelper.startActivity(mContext, ProjectConsumeCodeDetailActivity.class, goods.item_id + "");
                    }
                });
            }
        };
        recycler_view.setAdapter(adapter);
    }

    /**
     * Lists only service names; this is called only for virtual orders.
     */
    private void initRecycleViewService(List<SellerService.ServiceItem> serlist) {
        rv_service.setLayoutManager(new LinearLayoutManager(mContext));
        rv_service.setNestedScrollingEnabled(false);
        serviceAdapter = new BaseRecyclerAdapter<SellerService.ServiceItem>(mContext, serlist, R.layout.layout_detail_serviceitem) {
            @Override
            public void convert(BaseRecyclerHolder holder, final SellerService.ServiceItem serviceItem, int position, boolean isScrolling) {
                holder.setText(R.id.tv_servicename, serviceItem.getName());
            }
        };
        rv_service.setAdapter(serviceAdapter);
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_btn_2, R.id.ll_call, R.id.txt_btn_3, R.id.tv_copy_ordernnum, R.id.tv_copy_moble})
    public void onClick(View view) {
        // The three listener-only views and txt_left, txt_btn_2 and txt_btn_3 arrive here through
        // the generated binder, and txt_btn_1 through the listener set in initView. tv_copy_moble
        // has no case, so a click on it passes through the switch without action.
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_btn_1: // "删除订单" is written on txt_btn_1
            // Buttons 1 and 2 share one handler that chooses by the clicked button's own text: the
            // cancel-order text cancels, the delete-order text deletes, and any other text does
            // nothing.
            case R.id.txt_btn_2:
                String btn2 = ((TextView) view).getText().toString();
                if (btn2.equals(getResources().getString(R.string.cannerorder))) {
                    // The request is sent only after the user confirms in the popup anchored to
                    // show_v; on a successful status the screen closes.
                    PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts),
                            getResources().getString(R.string.sfqxorder),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel), show_v, new PopUtils.PopContinueCallback() {
                                @Override
                                public void onContinue() {
                                    PayUtils.sendReq("Order.cancel", order_id, OrderProjectDetailActivity.this, new PayUtils.CancelCallBack() {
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
                } else if (btn2.equals(getResources().getString(R.string.delorder))) {
                    PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts),
                            getResources().getString(R.string.sfdelorder),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel), show_v, new PopUtils.PopContinueCallback() {
                                @Override
                                public void onContinue() {
                                    PayUtils.sendReq("Order.delete", order_id, OrderProjectDetailActivity.this, new PayUtils.CancelCallBack() {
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
            case R.id.ll_call:
                // Returning here instead of breaking has the same effect, since nothing follows
                // the switch.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show(mContext, getResources().getString(R.string.sellernosetphone));
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
                break;
            case R.id.tv_copy_ordernnum:
                StringUtils.CopyContent(mContext, copyContent);
                ToastUtil.show(mContext, "复制成功");
                break;
            case R.id.txt_btn_3:
                // Reads the field, trimmed, rather than the clicked view. The label set in
                // initView selects pay, confirm receipt or comment.
                String btn3 = txt_btn_3.getText().toString().trim();
                if (btn3.equals(getResources().getString(R.string.ljpay))) {
                    // The payment result is not handled here: the callback only records the chosen
                    // payment type, and the outcome arrives later through onNotification.
                    PayUtils.sendReqPayOrder("getPayment", order_id, show_v, this, new PayUtils.CancelCallBack() {
                        @Override
                        public void status(String payment) {
                            payment_type = payment;
                        }
                    });
                } else if (btn3.equals(getResources().getString(R.string.confirmsh))) {
                    PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts),
                            getResources().getString(R.string.sfsh),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel), show_v, new PopUtils.PopContinueCallback() {
                                @Override
                                public void onContinue() {
                                    PayUtils.sendReq("Order.receipt", order_id, OrderProjectDetailActivity.this, new PayUtils.CancelCallBack() {
                                        @Override
                                        public void status(String status) {
                                            if (StatusUtils.Success(status)) {
                                                finish();
                                            }
                                        }
                                    });
                                }
                            });
                } else if (btn3.equals(getResources().getString(R.string.comment)) && od != null) {
                    Intent dintent = new Intent(mContext, PublishGoodsProCommentActivity.class);
                    dintent.putExtra("oid", od.order_id);
                    dintent.putExtra("image", od.goods_list.get(0).getImg());
                    dintent.putExtra("name", od.order_id);
                    // Request code 4096 is sent, but onActivityResult checks only the result code.
                    startActivityForResult(dintent, 4096);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 8192 triggers a reload and posts an ORDERCHANGE notification; any other
        // result is ignored.
        if (resultCode == 8192) {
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
    public boolean onNotification(NotificationListener.Notification notification) {
        // arg1 carries the payment outcome. 3 and 200 both open the success page and close this
        // screen, 5 and 4 show the failure and cancel toasts, and any other value is ignored.
        int paystatus = notification.arg1;
        if (NotificationKey.PAYSUCCESS.equals(notification.key)) {
            switch (paystatus) {
                case 3:
                    // The pay-now button works before the detail has loaded, so od may still be
                    // null here; the success page then shows no number or amount. The activity
                    // finishes after opening the success page.
                    UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type,
                            od == null ? "" : od.order_no, od == null ? "" : od.order_amount);
                    finish();
                    break;
                case 5:
                    Toast.makeText(this, getResources().getString(R.string.payfaild), Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(this, getResources().getString(R.string.paycancel), Toast.LENGTH_SHORT).show();
                    break;
                case 200:
                    UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type,
                            od == null ? "" : od.order_no, od == null ? "" : od.order_amount);
                    finish();
                    break;
            }
        }
        // Returns true for every notification, including keys other than PAYSUCCESS.
        return true;
    }
}
