/*
 * Shows a scan-to-pay screen that polls the server for the payment state of one pay id and updates
 * the status labels. initData reads the pay id from the intent, starts a countdown through
 * BaseUtils.saleEndSM and sends the first Order.payQuery. Each refresh of that countdown sends
 * another query until isSelect is set. When sendReq sees a failed or successful state, it sets
 * isSelect, stops the timer and switches the labels and buttons to their final texts. Closing the
 * screen stops the timer, and a click on the countdown label closes the capture screen and other
 * activities.
 */
package com.draletro.cn.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.camera.CaptureActivity;
import com.draletro.cn.base.AppManager;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.util.BaseUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

public class ScanPayActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_skdjs)
    TextView tv_skdjs;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.tv_paystatus)
    TextView tv_paystatus;
    @BindView(R.id.tv_ts)
    TextView tv_ts;
    /**
     * Countdown length, passed to saleEndSM multiplied by 1000: 60 * 1000 = 60000, with a step of
     * 1000.
     */
    private int MsgTimeOut = 60;
    private String pay_id = "";
    /**
     * Set once the payment reaches a final state (0 or 2); while it is false, each countdown
     * refresh sends Order.payQuery again.
     */
    private  boolean isSelect = false;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scanpay);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.smpay));
        // The scan button starts disabled; only a failed state enables it.
        tv_scan.setEnabled(false);
    }

    @Override
    public void initData() {
        tv_money.setText("￥ " + PayUtils.price);
        tv_skdjs.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_skdjs), "00:59")));
        // Without a pay id, no countdown starts and nothing is queried, so the screen shows only
        // the price and the initial "00:59" text.
        pay_id = getIntent().getExtras().getString("data", "");
        if (TextUtils.isEmpty(pay_id)) {
            return;
        }

        BaseUtils.saleEndSM(mContext, tv_skdjs, MsgTimeOut * 1000, 1000, new BaseUtils.CallBack() {
            @Override
            public void onFinish() {
                // On timeout the countdown label becomes clickable again; its click closes
                // CaptureActivity and the other activities.
                tv_skdjs.setEnabled(true);
                tv_skdjs.setTextColor(getResources().getColor(R.color.white));
                tv_skdjs.setText(getResources().getString(R.string.timeoutfhworks));

            }

            @Override
            public void onRefresh() {
                tv_skdjs.setEnabled(false);
                // Prevents another query after a final state has already been received.
                if(!isSelect) {
                    sendReq("Order.payQuery");
                }
            }
        });
        // The first query is sent at once instead of waiting for the first refresh.
        sendReq("Order.payQuery");

    }

    @Override
    public void sendReq(String method) {
        Map<String, String> params = null;
        // Only Order.payQuery builds parameters; any other method name posts null params.
        if (method.equals("Order.payQuery")) {
            params = UrlUtils.payQuery(pay_id);
        }
        myHttpUtils.initHeader(method, false);
        myHttpUtils.xutilsPost(method, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                ReceivedData.ScanPayStateData scanPayStateData = gson.fromJson(result, ReceivedData.ScanPayStateData.class);
                // A reply is read further only when its status is success. data.state then chooses
                // the display, and states other than 0, 1 and 2 change nothing.
                if (scanPayStateData.status.equals("success")) {
                    switch (scanPayStateData.data.state) {
                        case 0:// 0 支付失败
                            // Failure is final: isSelect blocks further polling, the timer stops,
                            // and tv_scan is enabled so its click can close the screen.
                            isSelect = true;
                            BaseUtils.stopTimer();
                            tv_paystatus.setText(getResources().getString(R.string.salefail));
                            ToastUtil.show(mContext, getResources().getString(R.string.salefail));
                            tv_skdjs.setTextColor(getResources().getColor(R.color.white));
                            tv_skdjs.setText(getResources().getString(R.string.failfhworks));
                            tv_scan.setEnabled(true);
                            tv_ts.setText(getResources().getString(R.string.failscan));
                            break;

                        case 1:// 1 支付中
                            // In progress: the status label updates and the scan button stays
                            // disabled while polling continues.
                            tv_paystatus.setText(getResources().getString(R.string.saleing));
                            tv_scan.setEnabled(false);
                            break;

                        case 2:// 2 支付成功
                            // Success is final as well; the scan button stays disabled because
                            // only failure enables it.
                            isSelect = true;
                            tv_paystatus.setText(getResources().getString(R.string.salesuccess));
                            BaseUtils.stopTimer();
                            tv_skdjs.setTextColor(getResources().getColor(R.color.white));
                            tv_skdjs.setText(getResources().getString(R.string.successfhworks));
                            tv_scan.setEnabled(false);
                            tv_ts.setText(getResources().getString(R.string.successfh));
                            break;
                    }

                } else {
                    ToastUtil.show(mContext, scanPayStateData.error);
                }
            }

            @Override
            public void onError(String method, String error) {
                Log.i("==errorMsg==", error);
                ToastUtil.show(mContext, error);
            }
        }, false);
    }


    /**
     * Every message is ignored but reported as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_scan, R.id.tv_skdjs})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The scan, back and right buttons all simply finish this screen.
            case R.id.tv_scan:
                finish();
                break;
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                finish();
                break;
            case R.id.tv_skdjs:
                // Finishes the CaptureActivity instance that AppManager holds, then asks
                // AppManager to finish the other activities.
                AppManager.getActivity(CaptureActivity.class).finish();
                 AppManager.getAppManager().finishOtherActivity();

                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown in case no final state arrived before leaving, then asks AppManager
        // to finish the other activities.
        BaseUtils.stopTimer();
        AppManager.getAppManager().finishOtherActivity();


    }




}
