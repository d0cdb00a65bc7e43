/*
 * Lets a seller edit the recipient name, phone, region and street address of an order and save
 * them to the server. initData reads the OrderDetailPay passed in the "data" extra, and BindValue
 * copies it into the private strings and the views. The save button checks the edit boxes and then
 * sendReq posts "Order.editAccept". A region picked in LocateActivity comes back through
 * onActivityResult, which turns the picked names into codes with WheelAddress. The private strings
 * are shared state written by BindValue, onClick and onActivityResult and read by sendReq; on a
 * success status the activity returns result code 10001 and finishes.
 */
package com.draletro.cn.activity.order;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.AndroidBug5497Workaround;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.LocateActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.OrderDetailPay;
import com.draletro.cn.bean.SearchAddress;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.AppUtil;
import com.draletro.cn.util.DlgUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.views.WheelAddress;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 编辑物流信息
 */
public class SellerOrderGoodsEditActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;
    @BindView(R.id.txt_youhui_price)
    TextView txt_youhui_price;
    @ViewInject(R.id.tv_ssq)
    TextView tv_ssq;
    @ViewInject(R.id.et_address)
    EditText et_address;
    @ViewInject(R.id.et_mobile)
    EditText et_mobile;
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.txt_price_full)
    TextView txt_price_full;
    @ViewInject(R.id.tv_distribution)
    TextView tv_distribution;
    @ViewInject(R.id.recycler_view)
    NestedRecyclerView recycler_view;
    @ViewInject(R.id.txt_order_price)
    TextView txt_order_price;
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    /**
     * These strings form the body of the save request. BindValue seeds them, onClick overwrites
     * the name, mobile and address, and onActivityResult overwrites the region and address.
     */
    private String order_id = "";
    private String accept_name = "";
    private String mobile = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String address = "";
    private OrderDetailPay od;
    SearchAddress mAddress;
    WheelAddress wAddress;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_goods_edit);
        AndroidBug5497Workaround.assistActivity(this);//防止软键盘遮挡
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("编辑物流信息");
        txtRight.setText("保存");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextSize(14);
    }

    @Override
    public void initData() {
        wAddress = new WheelAddress(mContext);
        // The launching intent must carry extras holding a serializable OrderDetailPay under
        // "data". Without extras, getExtras returns null and this line throws.
        od = (OrderDetailPay) getIntent().getExtras().getSerializable("data");
        BindValue(od);
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> params = null;
        switch (tag) {
            case "Order.editAccept":
                // province, city and area hold the order's original values until a region is
                // picked, and after that the codes from WheelAddress.
                params = UrlUtils.OrderEditAccept(order_id + "", accept_name, mobile, province, city, area, address);
                break;
            default:
                break;
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                Log.i("==result==", result);
                Gson mGson = new Gson();
                switch (tag) {
                    case "Order.editAccept":
                        // The reply is parsed as a status/error pair, and only StatusUtils.Success
                        // decides between closing the screen and showing the error.
                        ReceivedData.StarusMsgData sm1 = mGson.fromJson(result, ReceivedData.StarusMsgData.class);
                        if (StatusUtils.Success(sm1.status)) {
                            // Result code 10001 tells the calling screen that the recipient
                            // details changed.
                            setResult(10001);
                            finish();
                        } else {
                            ToastUtil.show(mContext, sm1.error);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String requestTag, String errorMsg) {
                // A network failure is logged and shown; the user can tap save again.
                Log.i("==errorMsg==", errorMsg);
                // The screen stays open, so the user can tap save again.
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_ssq})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Checks run in order: name, then mobile present, then mobile format, then
                // address. The first one that fails shows a toast and returns before any request.
                // For example, name "A" with mobile "123" stops at the format check.
                accept_name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(accept_name)) {
                    ToastUtil.show(mContext, "请输入收件人姓名");
                    return;
                }
                mobile = et_mobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(mContext, "请输入收件人电话");
                    return;
                }
                if (!StringUtils.isMobile(mobile)) {
                    ToastUtil.show(mContext, "手机号格式不正确");
                    return;
                }
                // Unlike the name and mobile, the address is not trimmed, so it is sent as typed.
                address = et_address.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show(mContext, "请输入详细地址");
                    return;
                }
                sendReq("Order.editAccept");
                break;
            case R.id.tv_ssq:
                // The region picker opens only when location service is on and neither of the two
                // fine-location op checks reports MODE_IGNORED; otherwise a dialog explains what
                // is blocking it.
                if (!AppUtil.isLocServiceEnable(mContext))
                    DlgUtils.showLocServiceDialog(mContext);
                else {
                    int op1 = AppUtil.checkOp(mContext, 2, "android:fine_location");
                    int op2 = AppUtil.checkOp(mContext, 1, "android:fine_location");
                    if (AppOpsManager.MODE_IGNORED == op1 || AppOpsManager.MODE_IGNORED == op2)
                        DlgUtils.showLocIgnoredDialog(mContext);
                    else {
                        Intent mIntent = new Intent(mContext, LocateActivity.class);
                        // onActivityResult matches on the result code RESULT_PICKED only, not on
                        // this request code 4096.
                        startActivityForResult(mIntent, 4096);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the current region and address unchanged.
        if (resultCode == LocateActivity.RESULT_PICKED) {
            mAddress = (SearchAddress) data.getSerializableExtra("searchAddress");
            // The label shows the readable province, city and area names, while the fields below
            // store codes for the request.
            tv_ssq.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getArea());
            et_address.setText(mAddress.getName());

            province = mAddress.getProvince();
            // Each name is replaced by its code from WheelAddress, which initData creates, so
            // initData must run before a pick result arrives.
            province = wAddress.getProvinceCode(province);
            city = mAddress.getCity();
            city = wAddress.getCityCode(city);
            area = mAddress.getArea();
            area = wAddress.getAreaCode(area);
            address = mAddress.getName();
        }
    }

    /**
     * 赋值
     */
    private void BindValue(OrderDetailPay mOrderDetailPay) {
        // Seeding the request fields from the order means a save without a new region pick resends
        // the order's own province, city and area.
        order_id = mOrderDetailPay.order_id + "";
        accept_name = mOrderDetailPay.accept_name;
        mobile = mOrderDetailPay.accept_mobile;
        province = mOrderDetailPay.province;
        city = mOrderDetailPay.city;
        area = mOrderDetailPay.area;
        address = mOrderDetailPay.accept_address;
        //店铺名称
        txt_shop_name.setText(mOrderDetailPay.seller_name);
        //优惠
        txt_youhui_price.setText("￥" + mOrderDetailPay.coupon_amount);
        //订单总价
        txt_order_price.setText("￥" + mOrderDetailPay.order_amount);
        //满减金额
        txt_price_full.setText("￥" + mOrderDetailPay.full_dis);
        //items
        initRecycleView(mOrderDetailPay.goods_list);
        //运费
        tv_distribution.setText(mOrderDetailPay.real_freight + "");
        //收件人
        et_name.setText(mOrderDetailPay.accept_name);
        //电话
        et_mobile.setText(mOrderDetailPay.accept_mobile);
        //所在省市
        tv_ssq.setText(mOrderDetailPay.province_str + mOrderDetailPay.city_str + mOrderDetailPay.area_str);
        //详细地址
        et_address.setText(mOrderDetailPay.accept_address);
    }

    /**
     * 填充数据（项目列表）
     */
    private void initRecycleView(List<HomeServiceGoods.Goods> list) {
        // The layout manager, nested-scroll setting and divider are added only on the first call.
        // Nested scrolling is off so the list scrolls with its parent.
        if (adapter == null) {
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.addItemDecoration(new RecyclerViewDivider(
                    mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg_line)));

            if (adapter == null) {
                // The adapter keeps the list from this first call; later calls only trigger
                // notifyDataSetChanged and do not pass in their list.
                adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, list, R.layout.item_goodsproject) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, HomeServiceGoods.Goods goods, int position, boolean isScrolling) {
                        SimpleDraweeView sdv_pic = (SimpleDraweeView) holder.getView(R.id.iv_goods);
                        UIUtils.loadImg(SellerOrderGoodsEditActivity.this.mContext, goods.getImg(), sdv_pic);
                        holder.setText(R.id.txt_goods_name, goods.getGoods_name());
                        holder.setText(R.id.txt_goods_price, "￥" + goods.getGoods_price());
                        holder.setText(R.id.txt_goods_sub, goods.getSub_name());
                        holder.setText(R.id.txt_goods_num, goods.getBuy_num() + "");
                        TextView txt_num = (TextView) holder.getView(R.id.txt_num);
                        // Hiding ll_add and showing the fixed count makes every row read-only on
                        // this screen.
                        holder.getView(R.id.ll_add).setVisibility(View.GONE);
                        txt_num.setVisibility(View.VISIBLE);
                        txt_num.setText("x " + goods.getGoods_nums());
                    }
                };
                recycler_view.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the base class cleanup runs here; this class releases nothing of its own.
        super.onDestroy();
    }
}
