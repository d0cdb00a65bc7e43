/*
 * Shows the details of an open-card order and lets the user pay for it. The order arrives as a
 * serialized OrdersDetails in the intent, and its fields fill the header views. Tapping pay hands
 * the amount and H5 link to PayUtils, which offers payment methods inside ll_show. Its callback
 * records the chosen type and, for scan or pay-code, starts the matching flow. The screen listens
 * for PAYSUCCESS notifications from initContentView until onDestroy: success codes open
 * PaySuccessActivity once and close the screen, while cancel and failure codes show a toast.
 */
package com.draletro.cn.activity.worktable.opencard;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.bigkoo.pickerview.TimePickerView;
import com.draletro.cn.R;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Goods;
import com.draletro.cn.bean.OrdersDetails;
import com.draletro.cn.bean.PayMent;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.EWMUtils;
import com.draletro.cn.util.PowerUtils;
import com.draletro.cn.util.StringUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * desc:开卡订单支付
 */
public class OCOrderPayActivity extends BaseActivity implements NotificationListener {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @ViewInject(R.id.recycleview)
    SwipeMenuRecyclerView recycleview;

    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_mobile)
    TextView tv_mobile;
    @ViewInject(R.id.tv_order_no)
    TextView tv_order_no;
    @ViewInject(R.id.tv_money)
    TextView tv_money;
    @ViewInject(R.id.tv_seller_name)
    TextView tv_seller_name;
    @ViewInject(R.id.tv_pay_money)
    TextView tv_pay_money;

    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;

    /**
     * Static, so it outlives the instance; onDestroy sets it back to null together with
     * mLayoutManager and activity.
     */
    public static BaseRecyclerAdapter<Goods> adapter;
    public ReceivedData.PayMentData payMentData;
    public OrdersDetails oDetails;
    private TimePickerView pvCustomTime;
    private IWXAPI api;
    private String[] oids;
    private UserData instance;
    /**
     * Set to the running instance in initContentView and cleared in onDestroy, so it is non-null
     * only while this screen is alive.
     */
    public static OCOrderPayActivity activity;
    private PopupWindow pop = null;
    private String oid = "";
    private List<PayMent> data = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.wt_opencard_order_layout);
        activity = this;
        // Paired with removeListener in onDestroy; without that removal the center would keep
        // delivering payment results to a finished activity.
        NotificationCenter.defaultCenter.addListener(NotificationKey.PAYSUCCESS, this);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.confirminfo));
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTextSize(18f);
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        // If the "data" extra is missing, bindView is skipped, the views stay empty, and the pay
        // button returns without doing anything.
        oDetails = (OrdersDetails) getIntent().getSerializableExtra("data");
        if (oDetails != null) {
            bindView();
        }
        sendReq("cardOrderDetails");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void sendReq(String funcId) {

    }

    private ReceivedData.OrderDetailsData orderDetailsData;
    ReceivedData.SellerServiceData sellerServiceData;

    private void initRecycleView(List<Goods> data) {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setHasFixedSize(true); // 设置Item增加、移除等改变的时候，RecyclerView的长宽是否会发生改变
        recycleview.setLayoutManager(mLayoutManager);
        // Each Goods row shows its name and a quantity prefixed with "x", so a count of 2 displays
        // "x2". The delete area is hidden because this list only confirms the order.
        adapter = new BaseRecyclerAdapter<Goods>(mContext, data, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Goods item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, item.getGoods_array().getName());
                holder.setText(R.id.tv_num, "x" + item.getGoods_nums());
                holder.getView(R.id.rl_del).setVisibility(View.GONE);
            }
        };
        recycleview.setAdapter(adapter);
    }

    private void bindView() {
        tv_name.setText(oDetails.user_name);
        tv_mobile.setText(oDetails.mobile);
        tv_order_no.setText(oDetails.order_no);
        tv_money.setText(oDetails.order_amount);
        tv_seller_name.setText(oDetails.seller_name);
        // The tv_pay resource is a format string that receives order_amount. Html.fromHtml renders
        // any markup in that resource as styled text.
        tv_pay_money.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_pay), oDetails.order_amount)));
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public static LinearLayoutManager mLayoutManager;
    public static String payStatus = "alipay";


    @Event({R.id.txt_left, R.id.tv_pay})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_pay:
                // Guards the dereferences below, because the order comes only from the intent
                // extra.
                if (oDetails == null) return;
                // The price and H5 link reach PayUtils through its static fields, which are
                // assigned before the request is sent.
                PayUtils.price = oDetails.order_amount;
                PayUtils.pay_h5 = oDetails.pay_h5;
                PayUtils.sendReq("getPayment", oDetails.open_id, ll_show, this, new PayUtils.CancelCallBack() {
                    @Override
                    public void status(String status) {
                        // Recorded so that onNotification can pass the chosen method to
                        // PaySuccessActivity. A status other than "saoma" or "fkm" is only
                        // recorded and starts nothing.
                        payment_type = status;
                        if (status.equals("saoma")) {
                            PowerUtils.requestLocationPermissionOC(OCOrderPayActivity.this, ll_show, oDetails.open_id);
                        } else if (status.equals("fkm")) {
                            EWMUtils.Show(mContext, oDetails.pay_h5, getSupportFragmentManager());
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        adapter = null;
        mLayoutManager = null;
        NotificationCenter.defaultCenter.removeListener(this);
    }

    /**
     * Fixed at "19" and not read elsewhere in this file.
     */
    private String payment_id = "19";

    String alert = "";
    /**
     * Stays at Constant.PAYALIPAY until the payment callback overwrites it.
     */
    private String payment_type = Constant.PAYALIPAY;

    @Override
    public boolean onNotification(NotificationListener.Notification notification) {
        // arg1 carries the payment result code, and the switch below branches on it.
        int falg = notification.arg1;
        if (NotificationKey.PAYSUCCESS.equals(notification.key)) {
            switch (falg) {
                // Codes 200 and 3 are both treated as success and take the same branch.
                case 200:
                case 3:
                    // Launches PaySuccessActivity only once, even if several success notifications
                    // arrive before finish takes effect, for example 200 followed by 3.
                    if (!isjump) {
                        isjump = true;
                        // Passes the payment type, order number and amount, in that order, to the
                        // success screen.
                        UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type, oDetails.order_no, oDetails.order_amount);
                        finish();
                    }
                    break;
                case 4:
                    Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // Returns true for every notification, including those with other keys and unhandled
        // codes.
        return true;
    }

    /**
     * Set to true after the first success; the screen then finishes, so it is never reset.
     */
    private boolean isjump = false;

}
