/*
 * Signs a user in with a phone number and an SMS code. Tapping tv_send_proof remembers the tapped
 * view, reads the phone and calls sendReq("sendMessage"), whose success starts a countdown on that
 * view. Tapping txt_proofLogin reads phone and code into fields and calls sendReq("userLogin"). A
 * successful login reply is copied into the UserData singleton and saved, then drives the push
 * alias and the chat login before the screen closes; server errors and failed requests appear as
 * toasts.
 */
package com.draletro.cn.activity.login;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.easeui.location.ease;
import com.draletro.cn.MainActivity;
import com.draletro.cn.MyApplication;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.UserLogin;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.EaseUIHelper;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.BaseUtils;
import com.draletro.cn.util.CommonUtil;
import com.draletro.cn.util.MD5Utils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.umeng.message.UTrack;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class LoginProofActivity extends BaseActivity {

    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @ViewInject(R.id.et_phone)
    EditText etPhone;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.et_phone_number_code)
    EditText etPhoneNumberCode;
    @ViewInject(R.id.tv_agreement)
    TextView tv_agreement;

    private String TAG = "LoginProofActivity";

    /**
     * Countdown length handed to BaseUtils.countDowm once a code has been sent.
     */
    private int MsgTimeOut = 120;

    /**
     * Filled from the input views by the click handlers; sendReq("userLogin") reads these fields,
     * not the views, so they must be set first.
     */
    private String mobile = "";
    private String sendmsg = "";

    private UserLogin userLogin;
    private UserData instance;

    /**
     * The send-code view last tapped; sendReq("sendMessage") casts it to TextView for the
     * countdown, so sendProof must store it before that request.
     */
    private View view;
    private ReceivedData.LoginData loginData;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_proof);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("登录");
        String str_agreement = mContext.getResources().getString(R.string.tv_xieyi);
        // The agreement resource holds HTML markup, rendered into styled text by Html.fromHtml.
        tv_agreement.setText(Html.fromHtml(str_agreement));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
    }

    @Override
    public void sendReq(final String tag) {
        if (tag.equals("userLogin")) {
            Map<String, String> map = UrlUtils.userLogin(mobile, sendmsg, "1");
            myHttpUtils.initHeader(tag);
            myHttpUtils.xutilsGet(tag, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String url, String result) {
                    Gson gson = new Gson();
                    loginData = gson.fromJson(result, ReceivedData.LoginData.class);
                    userLogin = loginData.data;
                    // On success the profile fields are set, iswork is reset to false and the
                    // whole set is saved before the chat and push steps use the user id.
                    if (loginData.status.equals("success")) {
                        instance.setUser_id(userLogin.getUser_id());
                        instance.setMobile(userLogin.getMobile());
                        instance.setHead_ico(userLogin.getHead_ico());
                        instance.setNickname(userLogin.getNickname());
                        instance.setToken(userLogin.getToken());
                        instance.setIswork(false);
                        instance.saveUserInfo();
                        Log.i("==userinfo==", instance.toString());
                        ease.hx_id = userLogin.getUser_id();
                        Log.i("==userinfo==", instance.toString());
                        MyApplication.getPushAgent().addAlias(userLogin.getUser_id(), "uid", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Log.i("==tt==", isSuccess + "-s-" + message);
                            }
                        });
                        //登陆环信
                        EaseUIHelper.login(userLogin.getUser_id(),
                                MD5Utils.encode(userLogin.getUser_id()+"#imnn"));

                        // Calls MyApplication.finishActivity, then opens MainActivity unless
                        // CommonUtil.isForeground reports "ShoppingCartMainActivity", and finally
                        // closes this screen.
                        MyApplication.finishActivity();
                        if(!CommonUtil.isForeground(LoginProofActivity.this, "ShoppingCartMainActivity")){
                            UIHelper.startActivity(mContext, MainActivity.class);
                        }
                        finish();
                    }else{
                        // A non-success status shows the server's error text and keeps the form
                        // open.
                        ToastUtil.show(mContext,loginData.error);
                    }
                }

                @Override
                public void onError(String url, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                    ToastUtil.show(mContext, errorMsg);
                }
            });
        } else if (tag.equals("sendMessage")) {
            // Reads the phone field again rather than mobile; when called from sendProof both hold
            // the same trimmed text.
            Map<String, String> map = UrlUtils.sendMessage(etPhone.getText().toString().trim());
            myHttpUtils.initHeader(tag);
            myHttpUtils.xutilsGet(tag, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String url, String result) {
                    Log.i("==result msg==", result);
                    Gson gson = new Gson();
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    // StatusUtils.Success decides success here; a null parse result shows no
                    // message at all.
                    if (data != null && StatusUtils.Success(data.status)) {
                        String msg = getResources().getString(R.string.sendmsgsuccess);
                        ToastUtil.show(mContext, msg);
                        // The countdown runs on the tapped send view, with the getmsg string
                        // passed as its text argument.
                        BaseUtils.countDowm(mContext, MsgTimeOut, (TextView) view,mContext.getResources().getString(R.string.getmsg));
                    } else if (data != null) {
                        ToastUtil.show(mContext, data.error);
                    }
                }

                @Override
                public void onError(String url, String errorMsg) {
                    ToastUtil.show(mContext, errorMsg);

                }
            });
        }
    }

    @Event({R.id.tv_send_proof, R.id.txt_left})
    private void sendProof(View view) {
        switch (view.getId()) {
            case R.id.tv_send_proof:
                this.view = view;
                mobile = etPhone.getText().toString().trim();
                // An empty phone passes an empty string to DisPlay and sends no request.
                if (TextUtils.isEmpty(mobile)){
                    String toast = "";
                    DisPlay(toast);
                }else
                sendReq("sendMessage");
                break;
            case R.id.txt_left:
                finish();
                break;
        }
    }

    @Event(R.id.txt_proofLogin)
    private void proofLogin(View view){
        // Both values are read into fields before the request because sendReq("userLogin") reads
        // mobile and sendmsg rather than the views.
        mobile = etPhone.getText().toString().trim();
        sendmsg = etPhoneNumberCode.getText().toString().trim();
        sendReq("userLogin");
    }

    /**
     * Bound through LoginProofActivity$$ViewBinder with a debouncing listener; it opens
     * WebViewActivity with the agreement title, true and Constant.XIEYI.
     */
    @OnClick({R.id.tv_agreement})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement:

                UIHelper.startActivity(mContext, WebViewActivity.class,
                        getResources().getString(R.string.agreement), true, Constant.XIEYI);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
