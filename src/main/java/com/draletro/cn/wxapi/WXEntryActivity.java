package com.draletro.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.draletro.cn.R;
import com.draletro.cn.bean.WeiXin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls this back after a sign-in request (SendAuth.Req from LoginActivity or
 * BindThreadActivity). A granted sign-in is posted on the EventBus as a WeiXin with the code, which
 * those screens trade for a token.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAPI = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id));
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("==wxlogin ", "onReq " + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("==wxlogin", "errCode:" + resp.errCode + " errStr:" + resp.errStr);
        // Only a granted sign-in carries a code; a cancel or a refusal just closes this screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WeiXin weiXin = new WeiXin();
            weiXin.setType(String.valueOf(resp.getType()));
            weiXin.setCode(((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(weiXin);
        }
        finish();
    }
}
