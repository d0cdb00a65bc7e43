/*
 * Shows a seller's view of one order and lets the seller mark it shipped or change its courier
 * details. initData takes the order id from the launching intent and posts two requests: the order
 * detail, which bindView renders, and the courier list, which is kept for the courier popup. Every
 * request goes through sendReq, which builds the request map by tag and parses the reply by the
 * same tag. The courier code, name and number are shared fields filled from the detail reply, the
 * popup, the scanner result and the edit text. Tapping the ship button sends a ship or an edit
 * request depending on isUpdate, and success closes the screen with result 10020.
 */
package com.draletro.cn.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.AndroidBug5497Workaround;
import com.draletro.cn.R;
import com.draletro.cn.activity.camera.CaptureActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Express;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.Order;
import com.draletro.cn.bean.OrderDetailPay;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.CameraUtils;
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

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 发货详情页
 */
public class OrderShipDetailActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_font)
    TextView tv_font;
    @BindView(R.id.iv_on_off)
    ImageView iv_on_off;

    @BindView(R.id.txt_orderno)//订单号
            TextView txt_orderno;
    /**
     * Set once in initData and sent as the order id in every request map.
     */
    private String order_id = "";
    @BindView(R.id.tv_distribution)//配送方式
            TextView tv_distribution;
    @BindView(R.id.tv_ship)//发货
            TextView tv_ship;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;

    @BindView(R.id.txt_youhui_price)//优惠价格
            TextView txt_youhui_price;
    @BindView(R.id.txt_order_price)//实付款
            TextView txt_order_price;
    @BindView(R.id.txt_full_dis)//会员优惠
            TextView txt_full_dis;
    @BindView(R.id.txt_distribution)//配送费用
            TextView txt_distribution;
    /**
     * Created on the first initRecycleView call and reused for later goods lists.
     */
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    /**
     * Annotated with xUtils' ViewInject, unlike the other views here, which use ButterKnife's
     * BindView.
     */
    @ViewInject(R.id.recycler_view)
    NestedRecyclerView recycler_view;
    @BindView(R.id.ll_distribution)//配送地址
            LinearLayout ll_distribution;
    @BindView(R.id.txt_name)//收货人
            TextView txt_name;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.tv_ed)
    TextView tv_ed;
    @BindView(R.id.et_ed_no)
    EditText et_ed_no;

    private OrderDetailPay mOrderDetail;
    String coupon_amount = "";
    boolean isopen;
    /**
     * Set by bindView: true when the detail reply already carries an express number, and the ship
     * button then sends Order.editExpress instead of Order.sellerShip.
     */
    boolean isUpdate = false;
    Gson gson = new Gson();
    Order orderinfo = null;
    String express_no = "";
    String express_name = "";
    /**
     * The code is what gets sent. It comes from the detail reply or from the popup choice; the
     * shown name alone never sets it.
     */
    String express_code = "";
    /**
     * Stays null until the Base.express reply arrives; while it is null, tapping tv_ed does
     * nothing.
     */
    private ReceivedData.ExpressData expressData;
    /**
     * Holds the last Express chosen in the popup.
     */
    private Express selex;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sellership);
        AndroidBug5497Workaround.assistActivity(this);

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
    }

    @Override
    public void initData() {
        // If the extra is missing, getStringExtra returns null, and the "" + order_id
        // concatenations in sendReq then send the text "null".
        order_id = getIntent().getStringExtra("data");
        sendReq("Order.sellerDetail");
        // Both requests are posted here. The courier popup stays inert until the second reply has
        // set expressData.
        sendReq("Base.express");
    }

    /**
     * Copies the courier fields first, so a later send reuses the server's code and number when
     * the seller changes nothing. A distribution of "0" means self pickup (see the last line),
     * which hides the address block. Otherwise the receiver, courier and number are shown. For
     * example, a courier order whose express_no is empty gets the fill-in title and isUpdate
     * false, so the ship button sends Order.sellerShip.
     */
    private void bindView(OrderDetailPay orderDetailPay) {


        mOrderDetail = orderDetailPay;
        express_code = mOrderDetail.express_code;
        express_name = mOrderDetail.express_name;
        express_no = mOrderDetail.express_no;
        if ("0".equals(orderDetailPay.distribution)) {
            txtTitle.setText("未发货订单详情");
            ll_distribution.setVisibility(View.GONE);
        } else {
            ll_distribution.setVisibility(View.VISIBLE);
            txt_name.setText(orderDetailPay.accept_name);
            txt_phone.setText(orderDetailPay.accept_mobile);
            txt_address.setText(orderDetailPay.accept_address);
            if (TextUtils.isEmpty(orderDetailPay.express_name)) {
                tv_ed.setText("请选择");
            } else {
                tv_ed.setText("" + orderDetailPay.express_name);
            }
            if (TextUtils.isEmpty(orderDetailPay.express_no)) {
                txtTitle.setText("填写快递单号");
                et_ed_no.setHint("请输入快递单号");
                isUpdate = false;
            } else {
                txtTitle.setText("修改快递单号");
                et_ed_no.setText("" + orderDetailPay.express_no);
                isUpdate = true;
            }
        }

        // The title size is applied after both branches, whichever title text was chosen.
        txtTitle.setTextSize(17);
        coupon_amount = orderDetailPay.coupon_amount;
        txt_orderno.setText("订单号：" + orderDetailPay.order_no);
        txt_full_dis.setText("￥" + orderDetailPay.full_dis);
        txt_distribution.setText("￥" + orderDetailPay.real_freight);
        // Only the coupon amount gets a fallback of ￥0; the other amounts are joined to the
        // currency sign exactly as received.
        if (TextUtils.isEmpty(orderDetailPay.coupon_amount)) {
            txt_youhui_price.setText("￥0");
        } else {
            txt_youhui_price.setText("￥" + orderDetailPay.coupon_amount);
        }
        txt_order_price.setText("￥" + orderDetailPay.order_amount);
        // Either creates the adapter or refreshes its contents, depending on whether this is the
        // first detail reply.
        initRecycleView(orderDetailPay.goods_list);
        tv_distribution.setText("0".equals(orderDetailPay.distribution) ? "自取" : "快递");
    }

    @Override
    public void sendReq(final String tag) {
        Map map = null;

        if (tag.equals("Order.sellerShip")) {
            // Shipping before the detail reply has arrived does nothing, because the delivery mode
            // is not known yet.
            if (mOrderDetail == null) {
                return;
            }
            // Pickup orders send only the staff id and order id; courier orders also need a
            // courier code and an express number.
            if ("0".equals(mOrderDetail.distribution)) {
                map = UrlUtils.sellerShip(UserData.getInstance().getStaffid(), "" + order_id);
            } else {
                // Number and name are read from the screen at send time. express_code comes from
                // the popup choice or from the detail reply; without one no courier was chosen.
                express_no = et_ed_no.getText().toString();
                express_name = tv_ed.getText().toString();
                if (TextUtils.isEmpty(express_code)) {
                    ToastUtil.show(mContext, "请选择快递公司");
                    return;
                }
                if (TextUtils.isEmpty(express_no)) {
                    ToastUtil.show(mContext, "请输入快递单号");
                    return;
                }
                map = UrlUtils.sellerShip(UserData.getInstance().getStaffid(), "" + order_id, express_code, express_no);
            }

        } else if (tag.equals("Order.sellerDetail")) {
            // The detail request uses the seller id, while both ship requests use the staff id.
            map = UrlUtils.orderSellerDetail(UserData.getInstance().getSellerid(), "" + order_id);
        } else if (tag.equals("Base.express")) {
            map = UrlUtils.pub();
        } else if (tag.equals("Order.editExpress")) {
            // The edit request runs the same checks and builds the same sellerShip map as a
            // courier shipment. Only the tag differs, and it decides the header set-up and how the
            // reply is parsed.
            express_no = et_ed_no.getText().toString();
            express_name = tv_ed.getText().toString();
            if (TextUtils.isEmpty(express_code)) {
                ToastUtil.show(mContext, "请选择快递公司");
                return;
            }
            if (TextUtils.isEmpty(express_no)) {
                ToastUtil.show(mContext, "请输入快递单号");
                return;
            }
            map = UrlUtils.sellerShip(UserData.getInstance().getStaffid(), "" + order_id, express_code, express_no);
        }
        myHttpUtils.initHeader(tag, false);

        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String key, String result) {
                Log.i("==result ==", result);
                // The tag captured from the enclosing call decides which reply class Gson parses
                // into.
                if (tag.equals("Order.sellerDetail")) {
                    ReceivedData.OrderDetailPayData data = gson.fromJson(result, ReceivedData.OrderDetailPayData.class);
                    if (StatusUtils.Success(data.status)) {
                        bindView(data.data);
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                } else if (tag.equals("Order.sellerShip")) {
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    // The ship reply is checked against the literal "success", while the detail
                    // reply goes through StatusUtils.Success.
                    if (data.status.equals("success")) {
                        ToastUtil.show(mContext, "发货成功");
                        // Ships with result 10020 and no extras; the edit branch uses the same
                        // code but adds the new number.
                        setResult(10020);
                        finish();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                } else if (tag.equals("Base.express")) {
                    // The courier list is stored without a status check; the popup later reads its
                    // data list.
                    expressData = gson.fromJson(result, ReceivedData.ExpressData.class);
                } else if (tag.equals("Order.editExpress")) {
                    ReceivedData.StarusMsgData data = gson.fromJson(result, ReceivedData.StarusMsgData.class);
                    // The edit reply carries its own status and message one level down, inside
                    // data.data.
                    if (data.data.status) {
                        ToastUtil.show(mContext, "修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("data", express_no);
                        // The caller receives the saved express number in the "data" extra.
                        setResult(10020, intent);
                        finish();
                    } else {
                        ToastUtil.show(mContext, data.data.msg);
                    }
                }
            }

            @Override
            public void onError(String key, String errorMsg) {
                // Network errors are logged and shown to the user.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);

    }

    /**
     * Layout manager, divider and adapter are set up only on the first call. A later detail reply
     * swaps the items in place, so the divider is not added a second time.
     */
    private void initRecycleView(List<HomeServiceGoods.Goods> goods_list) {
        if (adapter == null) {
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg_line)));
            adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, goods_list, R.layout.item_goodsproject) {
                @Override
                public void convert(BaseRecyclerHolder holder, HomeServiceGoods.Goods item, int position, boolean isScrolling) {
                    SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.iv_goods);
                    UIUtils.loadImg(mContext, item.getImg(), imageView);
                    holder.setText(R.id.txt_goods_name, item.getGoods_name());
                    holder.setText(R.id.txt_goods_price, "￥" + item.getGoods_price());
                    holder.setText(R.id.txt_goods_sub, item.getSub_name());
                    holder.setText(R.id.txt_goods_num, "" + item.getBuy_num());

                    View view = holder.getView(R.id.ll_add);
                    // Each row hides its ll_add view, so the goods list only displays items.
                    view.setVisibility(View.GONE);
                }
            };
            recycler_view.setAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addList(goods_list);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * EasyPermissions calls this again after permission request 256 is granted. The scan result
     * comes back through onActivityResult.
     */
    @AfterPermissionGranted(256)
    private void requestPermission() {
        CameraUtils.JumpRequest(this, rl_show, true, "ised_no");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scanner's result is handled; its "data" extra replaces both the stored and the
        // shown express number.
        if (resultCode == CaptureActivity.RESULT_SCANNED) {
            express_no = data.getStringExtra("data");
            et_ed_no.setText(express_no);
        }
    }

    @Override
    @OnClick({R.id.txt_left, R.id.tv_ship, R.id.iv_on_off, R.id.iv_ed_sm, R.id.tv_ed})
    public void onClick(View v) {
        // Each bound view calls this method, and the switch on its id picks the action.
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.iv_on_off:
                isopen = !isopen;
                break;
            case R.id.tv_ed:
                // The popup choice sets express_code and the shown name together. The code is what
                // gets sent, the name is only shown. There is nothing to choose from until the
                // Base.express reply has come.
                if (expressData == null) {
                    break;
                }
                PopUtils.ShowPopExpressShow(mContext, rl_show, expressData.data, new PopUtils.PopExpressCallback() {
                    @Override
                    public void Res(Express express) {
                        selex = express;
                        express_code = express.express_code;
                        tv_ed.setText(express.express_name);

                    }
                });
                break;

            case R.id.iv_ed_sm:
                // The scan button goes through the permission request before it opens the scanner.
                requestPermission();
                break;
            case R.id.tv_ship:

                // isUpdate, set by bindView, decides whether this tap ships the order or edits the
                // existing express number.
                if (!isUpdate) {
                    sendReq("Order.sellerShip");
                } else {
                    sendReq("Order.editExpress");
                }
                // The button is disabled for 1500 ms after every tap and then re-enabled by
                // mHandler whatever the reply, so repeated taps inside that window cannot post
                // duplicate requests. This happens even when the input check failed and nothing
                // was sent.
                tv_ship.setEnabled(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_ship.setEnabled(true);
                    }
                }, 1500);
                break;
        }

    }
}
