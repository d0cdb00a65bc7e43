/*
 * First step of the SMS flow: the user types a phone number, the send button is enabled only at
 * exactly 11 trimmed characters, and sendMessage POSTs that number. On a success status the screen
 * opens SMSLoginActivity with the number and a mode (Bind, Login, or UPDATE for any other type)
 * and finishes; on failure it shows the server's error. The mode comes from the "data" extra, and
 * Bind mode retitles the screen and hides the other-login link.
 */
package com.draletro.cn.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.MyApplication;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SendSMSActivity extends BaseActivity implements TextWatcher {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.sendmsg)
    TextView sendmsg;
    @ViewInject(R.id.tv_agreement)
    TextView tv_agreement;
    @ViewInject(R.id.tv_otherlogin)
    TextView tv_otherlogin;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.et_phone)
    EditText et_phone;
    private String mobile = "";
    /**
     * Mode from the "data" extra; sendReq calls type.equals, so it must be set before a send is
     * requested.
     */
    private String type;
    private UserData instance;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.yzm_input_phone_activity);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // Registers this screen with MyApplication, whose finishActivity is called by
        // SMSLoginActivity after a successful login.
        MyApplication.addActivity(this);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("data");
        instance = UserData.getInstance();
        // Constant first, so a missing extra leaves the default title and link in place.
        if (Constant.Bind.equals(type)) {
            tv_type.setText("绑定手机号");
            tv_otherlogin.setVisibility(View.GONE);
        }
        String str_agreement = mContext.getResources().getString(R.string.tv_xieyi);
        // The agreement string is rendered as HTML.
        tv_agreement.setText(Html.fromHtml(str_agreement));
        // The activity is its own watcher, so onTextChanged below controls the send button.
        et_phone.addTextChangedListener(this);
    }

    @Override
    public void sendReq(String url) {
        if (url.equals("sendMessage")) {
            // The trimmed number is kept in mobile so the success callback forwards the same value
            // that was sent.
            mobile = et_phone.getText().toString().trim();
            Map<String, String> map;
            if (type.equals(Constant.Login)) {
                map = UrlUtils.sendMessage(mobile);
            } else {
                map = UrlUtils.sendMessage(mobile, "user");
            }
            myHttpUtils.initHeader(url);
            myHttpUtils.xutilsPost(url, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String tag, String result) {
                    Log.i("==result msg==", result);
                    Gson gson = new Gson();
                    ReceivedData.publicData data = gson.fromJson(result, ReceivedData.publicData.class);
                    if (StatusUtils.Success(data.status)) {
                        String sendmsgsuccess = getResources().getString(R.string.sendmsgsuccess);
                        ToastUtil.show(mContext, sendmsgsuccess);
                        // Each branch passes mobile and a mode constant on to SMSLoginActivity and
                        // finishes this screen; any type other than Bind or Login is forwarded as
                        // UPDATE.
                        if (type.equals(Constant.Bind)) {
                            UIHelper.startActivity(mContext, SMSLoginActivity.class, mobile, Constant.Bind);
                            finish();
                        } else if (type.equals(Constant.Login)) {
                            UIHelper.startActivity(mContext, SMSLoginActivity.class, mobile, Constant.Login);
                            finish();
                        } else {
                            UIHelper.startActivity(mContext, SMSLoginActivity.class, mobile, Constant.UPDATE);
                            finish();
                        }
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }

                @Override
                public void onError(String tag, String errorMsg) {
                    ToastUtil.show(mContext, errorMsg);
                }
            }, true);
        }
    }

    @Event({R.id.txt_left, R.id.sendmsg, R.id.tv_otherlogin, R.id.tv_agreement})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_agreement:
                // Opens the agreement page in WebViewActivity, titled with the agreement string
                // and keyed by Constant.XIEYI.
                UIHelper.startActivity(mContext, WebViewActivity.class, getResources().getString(R.string.agreement), true, Constant.XIEYI);
                break;
            case R.id.sendmsg:
                sendReq("sendMessage");
                break;
            case R.id.tv_otherlogin:
                // This screen finishes as it opens the other login screen, so Back does not return
                // here.
                UIHelper.startActivity(mContext, LoginProofActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = s.toString().trim();
        // Only the length is checked: 11 trimmed characters enable the button, and 10 or 12
        // disable it; the digits themselves are not validated here.
        if (phone.length() == 11) {
            sendmsg.setEnabled(true);
        } else {
            sendmsg.setEnabled(false);
        }
    }

    /**
     * Left empty; only onTextChanged reacts to input.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
