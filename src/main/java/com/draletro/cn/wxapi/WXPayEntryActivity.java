/*
 * Hands each incoming intent to the WeChat SDK, both at creation and when the activity is reused,
 * so the SDK can call back onReq or onResp. onResp turns a pay result code into a status number,
 * posts it under the pay key of the notification center, and then closes the activity.
 */
package com.draletro.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxAPI;
    /**
     * Holds the same value that a successful payment sets, and every pay response overwrites it
     * before posting.
     */
    private int status = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAPI = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, "YOUR_WECHAT_APP_ID");
        wxAPI.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the launch
        // intent.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("==微信支付 ", "进入支付回调页onReq " + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("==wxpay", "微信支付回调 返回错误码:" + resp.errCode + " 错误名称:" + resp.errStr);
        if (resp.getType() == 5) {// PAY_RESP支付后的回调信息
            // For example, ERR_OK posts 3, ERR_USER_CANCEL posts 4, and any other code posts 5.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                status = 3;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                status = 4;
            } else {
                status = 5;
            }
            NotificationCenter.defaultCenter.postNotification(NotificationKey.PAYSUCCESS, status);
        }
        // Runs for every response, pay or not, so one callback always closes the activity.
        finish();
    }

    private void sendMsg(int rspError) {

    }

}
