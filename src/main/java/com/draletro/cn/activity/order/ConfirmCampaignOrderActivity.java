/*
 * Shows a combo order before payment and starts payment for it. initView reads combo_id and the
 * serialized detail from the launching intent, and initData posts the Combo.buy request. Its
 * success path stores the parsed reply in comboBuy and sends a message that handleMessage turns
 * into the shop info and a one-row goods list. Tapping ll_pay hands combo_id to PayUtils, whose
 * status callback sets payment_type. The PAYSUCCESS notification then opens PaySuccessActivity or
 * shows a toast.
 */
package com.draletro.cn.activity.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.adapter.help.BaseAdapterHelper;
import com.draletro.cn.adapter.help.QuickAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.AddressBean;
import com.draletro.cn.bean.ComboBuy;
import com.draletro.cn.bean.Order;
import com.draletro.cn.bean.SetmealDetails;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.MyListView;
import com.draletro.cn.view.PayPsdInputView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.othershe.nicedialog.NiceDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe:确认订单
 */
public class ConfirmCampaignOrderActivity extends BaseActivity implements NotificationListener {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;


    @BindView(R.id.iv_shop)
    SimpleDraweeView ivShop;
    @BindView(R.id.txt_shop_name)
    TextView txtShopName;
    @BindView(R.id.txt_shop_address)
    TextView txtShopAddress;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.list_view)
    MyListView listView;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;


    private String shop_id;
    private String order_no;

    private String oid;
    private IWXAPI api;

    private QuickAdapter<AddressBean> adapter;
    private List<AddressBean> list = new ArrayList<>();

    private int pay_type = 1;

    private int is_pay_pwd;
    private PayPsdInputView etPwd;
    private double pay_amount;
    private String balance;
    private NiceDialog payDialog;
    private NiceDialog yueDialog;

    /**
     * Static handle on the running instance, set in initContentView and cleared in onDestroy.
     */
    public static ConfirmCampaignOrderActivity activity;


    private String combo_id;
    private SetmealDetails details;

    Order orderinfo = null;
    String order_key = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_campaign_order);
        activity = this;

        // Paired with removeListener in onDestroy, so the listener is registered only while the
        // activity exists.
        NotificationCenter.defaultCenter.addListener(NotificationKey.PAYSUCCESS, this);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.okxorder));

        combo_id = getIntent().getStringExtra("combo_id");
        // details supplies the row's image, title and price and the price passed on payment
        // success, so the caller must put a SetmealDetails under "detail".
        details = (SetmealDetails) getIntent().getSerializableExtra("detail");
        list = new ArrayList<>();
        // The list holds one empty AddressBean only so the adapter draws one row; convert ignores
        // the item and fills that row from details.
        list.add(new AddressBean());

    }

    @Override
    public void initData() {
        sendReq("Combo.buy");

    }

    @Override
    public void sendReq(final String tag) {
        // For any tag other than Combo.buy the map stays null and no header is set, and onSuccess
        // ignores such tags too.
        Map<String, String> map = null;
        if (tag.equals("Combo.buy")) {
            map = UrlUtils.setmealBuy(combo_id);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                if (tag.equals("Combo.buy")) {
                    // The reply is kept in a field because handleMessage reads it later; it is
                    // written before the message is sent, so the handler sees the new data.
                    comboBuy = gson.fromJson(result, ReceivedData.ComboBuyData.class);
                    if (StatusUtils.Success(comboBuy.status)) {
                        Message message = new Message();
                        // handleMessage matches this same what value, so the two numbers must stay
                        // equal.
                        message.what = 123456789;
                        mHandler.sendMessage(message);
                    } else {
                        ToastUtil.show(mContext, comboBuy.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    ReceivedData.ComboBuyData comboBuy = null;
    Gson gson = new Gson();

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            BindValue(comboBuy.data);
            setAdapter();
            // Both branches return false, so the result does not depend on which message arrived.
            return false;
        }
        return false;
    }

    private void BindValue(ComboBuy data) {
        UIUtils.loadImg(mContext, data.seller_logo, ivShop, true);
        txtShopName.setText(data.seller_name);
        txtShopAddress.setText(data.address);
        // The yuan sign is joined to order_amount as received, with no formatting; for example
        // 25.5 shows as ￥25.5.
        order_price.setText("￥" + data.order_amount);
    }

    private void setAdapter() {
        adapter = new QuickAdapter<AddressBean>(mContext, R.layout.layout_confirm_order_item, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, AddressBean item) {
                helper.setSimpViewImageUri(R.id.iv_goods, Uri.parse(details.img));
                helper.setText(R.id.txt_goods_name, details.title);
                // The spec and quantity views are hidden, so each row shows only the image, title
                // and price.
                helper.setVisible(R.id.txt_goods_spec, false);
                helper.setText(R.id.txt_price, "\u00a5" + details.price);
                helper.setVisible(R.id.txt_goods_num, false);
                helper.setText(R.id.txt_goods_num, "\u00d71");
            }
        };
        listView.setAdapter(adapter);
    }

    String payment_id;

    @Override
    @OnClick({R.id.txt_left, R.id.ll_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.ll_pay:
                // PayUtils receives ll_show and this activity; the status string its callback
                // reports is kept in payment_type for the success screen.
                PayUtils.sendReqPayCombo("getPayment", combo_id, ll_show, this, new PayUtils.CancelCallBack() {
                    @Override
                    public void status(String status) {
                        payment_type =status;
                    }
                });
                break;

        }
    }

    /**
     * Stays empty until the PayUtils callback runs, so a PAYSUCCESS that arrives first passes an
     * empty string to PaySuccessActivity.
     */
    private String payment_type = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Switches on resultCode, not requestCode, so any child activity that returns these codes
        // reaches these branches.
        switch (resultCode) {
            case 8449: //设置支付密码成功
                is_pay_pwd = 1;
                break;
            case 8450:

                Intent it = new Intent();
                it.putExtra("oid", oid);
                startActivity(it);
                finish();
                break;
        }
    }

    @Override
    public boolean onNotification(Notification notification) {
        if (NotificationKey.PAYSUCCESS.equals(notification.key)) {

            // arg1 picks the outcome: 3 and 200 both open PaySuccessActivity with payment_type and
            // the combo price and close this screen. 4 and 5 only show the cancel or failure toast
            // and keep it open. Any other value does nothing.
            switch (notification.arg1) {
                case 3:
                    UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type, "", "" + details.price);
                    finish();
                    break;
                case 4:
                    Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                case 200:
                    UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type, "", "" + details.price);
                    finish();
                    break;
            }
        }
        // Returns true for every notification, including keys other than PAYSUCCESS.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field and unregistering here leaves neither the static field nor
        // NotificationCenter holding this destroyed activity.
        activity = null;
        NotificationCenter.defaultCenter.removeListener(this);
    }
}
