/*
 * Shows one refund request for an ordered item and lets the user apply again or cancel it.
 * initView reads refund_id and type from the launching Intent, and initData posts
 * Order.refundDetail. On success the parsed response is stored in refoundGoodProDetailData, and a
 * message with what 123456789 is sent to mHandler. handleMessage turns that message into a
 * bindValue call, which fills the views according to refund_state. The cancel button asks for
 * confirmation in a popup and then posts Order.refundCancel. When that succeeds, ischange is set
 * and the detail is reloaded; ischange then decides whether leaving the screen sets result code
 * 8192.
 */
package com.draletro.cn.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.RefoundGoodPro;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

public class AfterSalesDetailActivity extends BaseActivity {


    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.ll_ing)
    LinearLayout llIng;
    @BindView(R.id.txt_label)
    TextView txtLabel;
    @BindView(R.id.ll_alert)
    LinearLayout llAlert;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.txt_refun_total_amount)
    TextView txtRefunTotalAmount;
    @BindView(R.id.txt_back_amount)
    TextView txtBackAmount;

    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.rl_project)
    RelativeLayout rlProject;
    @BindView(R.id.txt_project_name)
    TextView txtProjectName;
    @BindView(R.id.txt_shop_name)
    TextView txtShopName;
    @BindView(R.id.txt_project_price)
    TextView txtProjectPrice;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.txt_goods_name)
    TextView txtGoodsName;
    @BindView(R.id.txt_goods_spec)
    TextView txtGoodsSpec;
    @BindView(R.id.txt_goods_num)
    TextView txtGoodsNum;
    @BindView(R.id.txt_goods_price)
    TextView txtGoodsPrice;
    @BindView(R.id.txt_reason)
    TextView txtReason;
    @BindView(R.id.txt_refun_amount)
    TextView txtRefundAmount;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_apply_time)
    TextView txtApplyTime;
    @BindView(R.id.txt_refund_no)
    TextView txtRefundNo;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.txt_btn_1)
    TextView txtBtn1;
    @BindView(R.id.txt_btn_2)
    TextView txtBtn2;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    /**
     * Concatenated with "" when the request map is built, so a missing extra is sent as the string
     * "null".
     */
    private String refund_id;//退款id
    /**
     * Defaults to 1 when the launching Intent has no "type" extra.
     */
    private int type;


    private AlertView alertView;
    /**
     * Set to true only after a successful cancel and never reset, so both exit paths report 8192
     * from then on.
     */
    private boolean ischange = false;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sales_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.refounddetails));
        // refund_id must be set before sendReq builds its request map.
        refund_id = getIntent().getStringExtra("refund_id");
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initData() {
        // Also called again after a successful cancel, so the new refund state is loaded and
        // shown.
        sendReq("Order.refundDetail");

    }

    @Override
    public void sendReq(final String tag) {
        // Stays null for any tag other than the two handled below. Both handled tags build the map
        // from refund_id with refoundDetail.
        Map map = null;
        if (tag.equals("Order.refundDetail"))
            map = UrlUtils.refoundDetail("" + refund_id);
        else if (tag.equals("Order.refundCancel"))
            map = UrlUtils.refoundDetail("" + refund_id);
        myHttpUtils.initHeader(tag, false);
        // The callback tests the captured tag, not reqTag, to decide how to parse the result.
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String reqTag, final String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                if (tag.equals("Order.refundDetail")) {
                    // The parsed response is kept in a field because bindValue and the txt_btn_1
                    // click read it later.
                    refoundGoodProDetailData = gson.fromJson(result, ReceivedData.RefoundGoodProDetailData.class);
                    // Any status other than "success" shows the server's error text in a toast and
                    // leaves the views unchanged.
                    if (refoundGoodProDetailData.status.equals("success")) {
                        // The views are filled when handleMessage receives this message, not
                        // inside this callback.
                        Message message = new Message();
                        message.what = 123456789;
                        mHandler.sendMessage(message);
                    } else
                        ToastUtil.show(mContext, refoundGoodProDetailData.error);
                } else {
                    // Every other tag is treated as a cancel response. On a failed status nothing
                    // is shown; on success the detail is reloaded.
                    ReceivedData.pubData pub = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(pub.status)) {
                        ischange = true;
                        initData();
                    }
                }
            }

            @Override
            public void onError(String reqTag, String errorMsg) {
                // Failures are logged and shown. The views keep whatever was last bound.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 123456789 is acted on. The method returns false for every message.
        switch (msg.what) {
            case 123456789:
                bindValue();
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Null until the first successful detail load. bindValue and the txt_btn_1 click both
     * dereference it.
     */
    ReceivedData.RefoundGoodProDetailData refoundGoodProDetailData = null;

    /**
     * Switches on the refund_state string to pick the status icon and text and to show or hide
     * llIng, llSuccess, llAlert and llBtn. A value outside "1" to "6" leaves those views as they
     * were. The item and request details after the switch are filled in every case.
     */
    public void bindValue() {
        RefoundGoodPro data = refoundGoodProDetailData.data;
        switch (data.refund_state) {
            // "1" is the only state that shows llBtn, so only here can the user apply again or
            // cancel.
            case "1":
                ivStatus.setImageResource(R.mipmap.dengdaichuli);
                txtStatus.setText(getResources().getString(R.string.drefound));
                llIng.setVisibility(View.VISIBLE);
                llSuccess.setVisibility(View.GONE);
                txtLabel.setText("您已成功发起退款申请");
                llAlert.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
                break;
            // States "2" and "6" show llSuccess with refund_amount in both amount fields; for
            // example, "25.00" shows "¥25.00" twice. These states leave llAlert unchanged.
            case "2":
                ivStatus.setImageResource(R.mipmap.tuibai);
                txtStatus.setText(getResources().getString(R.string.refounding));
                llIng.setVisibility(View.GONE);
                llSuccess.setVisibility(View.VISIBLE);
                txtRefunTotalAmount.setText("¥" + data.refund_amount);
                txtBackAmount.setText("¥" + data.refund_amount);
                llBtn.setVisibility(View.GONE);
                break;
            // States "3", "4" and "5" share one layout and differ only in the status text and the
            // label message.
            case "3":
                ivStatus.setImageResource(R.mipmap.tuibai);
                txtStatus.setText("商家拒绝退款申请");
                llIng.setVisibility(View.VISIBLE);
                llSuccess.setVisibility(View.GONE);
                txtLabel.setText("因商家拒绝退款申请，退款已关闭，交易将正常进行。如问题未解决，您可再次发起退款申请。");
                llAlert.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
                break;
            case "4":
                ivStatus.setImageResource(R.mipmap.tuibai);
                txtStatus.setText("退款取消");
                llIng.setVisibility(View.VISIBLE);
                llSuccess.setVisibility(View.GONE);
                txtLabel.setText("因您撤销退款申请，退款已关闭，交易将正常进行。如问题未解决，您可再次发起退款申请。");
                llAlert.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
                break;
            case "5":
                ivStatus.setImageResource(R.mipmap.tuibai);
                txtStatus.setText("退款失败");
                llIng.setVisibility(View.VISIBLE);
                llSuccess.setVisibility(View.GONE);
                txtLabel.setText("因退款失败，退款已关闭，交易将正常进行。如问题未解决，您可再次发起退款申请。");
                llAlert.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
                break;
            case "6":   //退款成功
                ivStatus.setImageResource(R.mipmap.tuibai);
                txtStatus.setText(getResources().getString(R.string.refoundsuccess));
                llIng.setVisibility(View.GONE);
                llSuccess.setVisibility(View.VISIBLE);
                txtRefunTotalAmount.setText("¥" + data.refund_amount);
                txtBackAmount.setText("¥" + data.refund_amount);
                llBtn.setVisibility(View.GONE);
                break;
        }
        // The item always appears in the project row. rlGoods is hidden, so the txtGoods fields
        // are never filled here.
        image.setImageURI(Uri.parse(data.img));
        rlProject.setVisibility(View.VISIBLE);
        rlGoods.setVisibility(View.GONE);

        txtProjectName.setText(data.goods_name);
        txtShopName.setText(data.sub_name);
        txtProjectPrice.setText("¥" + data.real_price);

        txtReason.setText("退款原因：" + data.cause);
        txtRefundAmount.setText("退款金额：¥" + data.refund_amount);
        txtApplyTime.setText("申请时间：" + data.apply_at);
        // Without a trade_no, txtRefundNo keeps the text it already had.
        if (!TextUtils.isEmpty(data.trade_no))
            txtRefundNo.setText("退款编号：" + data.trade_no);
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_btn_1, R.id.txt_btn_2})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The back arrow sets result 8192 only after a successful cancel. Otherwise it
            // finishes without setting a result.
            case R.id.txt_left:
                if (ischange) {
                    setResult(8192);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.txt_btn_1:
                // Opens the apply screen for the same ordered item.
                intent = new Intent(mContext, ApplyRefundActivity.class);
                // Reads item_id from the loaded detail, so this depends on a detail load having
                // succeeded.
                intent.putExtra("item_id", refoundGoodProDetailData.data.item_id);
                startActivity(intent);
                break;
            case R.id.txt_btn_2:
                // The confirmation popup is anchored to ll_show. onContinue sends the cancel only
                // if the user is logged in; otherwise confirming does nothing.
                PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.qxrefound),
                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel), ll_show, new PopUtils.PopContinueCallback() {
                            @Override
                            public void onContinue() {
                                if (UserData.getInstance().isLogin(mContext)) {
                                    sendReq("Order.refundCancel");
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open alertView is dismissed first. Either way the screen then finishes, returning
        // 8192 if a cancel succeeded: set before super.onBackPressed finishes with the result.
        if (ischange) {
            setResult(8192);
        }
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
        // The result is set again before finish, so 8192 is still returned when the alert was
        // dismissed and super.onBackPressed did not run.
        if (ischange) {
            setResult(8192);
            finish();
        } else {
            finish();
        }
    }
}
