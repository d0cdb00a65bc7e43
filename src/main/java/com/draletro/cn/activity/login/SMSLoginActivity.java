/*
 * Second step of the SMS flow: the screen gets a phone number and a mode from the "data" and
 * "data1" extras, starts the resend countdown, and enables the login button only once the entered
 * code is six characters long, rechecked on each ETCODE notification. Pressing the button sends
 * either a userLogin POST or a bindMobile GET, chosen by the mode, and resend goes through
 * sendMessage. A successful login replaces the stored UserData, sets a push alias, signs into the
 * chat helper and signals the home and mine fragments through their handlers. It then closes the
 * activities tracked by MyApplication and this one.
 */
package com.draletro.cn.activity.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.draletro.cn.fragment.MineFragment;
import com.draletro.cn.fragment.home.HomeFragment;
import com.draletro.cn.helper.EaseUIHelper;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.util.BaseUtils;
import com.draletro.cn.util.CommonUtil;
import com.draletro.cn.util.MD5Utils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.YzmCode;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.umeng.message.UTrack;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 验证码登录页面
 */
public class SMSLoginActivity extends BaseActivity implements NotificationListener {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.login)
    TextView login;
    @ViewInject(R.id.tv_sendsms)
    TextView tv_sendsms;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    /**
     * Countdown length passed to BaseUtils.countDowm when the screen opens and after each
     * successful resend; its unit is decided by that helper.
     */
    private int MsgTimeOut = 120;

    @ViewInject(R.id.yccode)
    YzmCode yccode;
    @ViewInject(R.id.tv_agreement)
    TextView tv_agreement;
    private String mobile = "";
    private String sendmsg = "";
    /**
     * Mode compared with Constant.Login, Constant.Bind and Constant.UPDATE to pick the request and
     * the exit path; the type.equals calls in sendReq and event need it to be non-null.
     */
    private String type = "";
    /**
     * Last parsed login response; its data field is copied into userLogin.
     */
    private ReceivedData.LoginData oginData;
    private UserLogin userLogin;
    private UserData instance;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.yzm_login_activity);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        mobile = getIntent().getStringExtra("data");
        type = getIntent().getStringExtra("data1");
        // Putting the constant first means a null type just keeps the default title here.
        if (Constant.Bind.equals(type)) {
            tv_type.setText("绑定手机号");
        }
        tv_agreement.setText(String.format(getResources().getString(R.string.tv_phone_show), mobile));
        // Paired with removeListener in onDestroy; until then every ETCODE notification reruns the
        // six-character check in onNotification.
        NotificationCenter.defaultCenter.addListener(NotificationKey.ETCODE, this);
        // The countdown starts at once because SendSMSActivity has already sent a code before
        // opening this screen.
        BaseUtils.countDowm(mContext, MsgTimeOut, tv_sendsms, mContext.getResources().getString(R.string.cxsend));
    }

    @Override
    public void sendReq(String url) {
        // The code is read fresh on each request, so sendmsg holds the input as it was when the
        // button was pressed; the sendMessage branch reads it too but does not use it.
        sendmsg = yccode.getPhoneCode();
        Log.e("==yzm==", sendmsg);
        if (url.equals("userLogin")) {
            Map<String, String> map = UrlUtils.userLogin(mobile, sendmsg, "2");
            myHttpUtils.initHeader(url);
            myHttpUtils.xutilsPost(url, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String tag, String result) {
                    Log.i("==result login==", result);
                    Gson gson = new Gson();
                    oginData = gson.fromJson(result, ReceivedData.LoginData.class);
                    // userLogin is read before the status check, but only the success branch uses
                    // it.
                    userLogin = oginData.data;
                    if (oginData.status.equals("success")) {
                        // Clearing first keeps any field from a previous account from surviving;
                        // saveUserInfo then persists the six values copied below.
                        instance.clearUserInfo();
                        instance.setUser_id(userLogin.getUser_id());
                        instance.setHead_ico(userLogin.getHead_ico());
                        instance.setNickname(userLogin.getNickname());
                        instance.setToken(userLogin.getToken());
                        instance.setMobile(userLogin.getMobile());
                        instance.setToken_deadline(userLogin.getToken_deadline());
                        instance.saveUserInfo();

                        ease.hx_id = userLogin.getUser_id();
                        Log.i("==userinfo==", instance.toString());
                        // Binds the user id as a push alias of type "uid"; the result is only
                        // logged.
                        MyApplication.getPushAgent().addAlias(userLogin.getUser_id(), "uid", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Log.i("==tt==", isSuccess + "-s-" + message);
                            }
                        });
                        // The chat password is the MD5 of the user id joined with a fixed suffix,
                        // so it can be rebuilt from the id alone on any later login.
                        EaseUIHelper.login(userLogin.getUser_id(), MD5Utils.encode(userLogin.getUser_id() + "#imnn"));
                        // Message 999 goes to the home fragment's handler, and 111 goes to the
                        // mine fragment's handler only when that fragment exists; what they
                        // trigger is decided by those handlers.
                        HomeFragment.homeFragment.mHandler.sendEmptyMessage(999);
                        if (MineFragment.mineFragment != null)
                            MineFragment.mineFragment.mHandler.sendEmptyMessage(111);

                        // Closes the activities registered with MyApplication, such as
                        // SendSMSActivity, before this one finishes.
                        MyApplication.finishActivity();
                        finish();
                    } else {
                        // Any non-success status is reported as a wrong code, whatever the server
                        // returned.
                        ToastUtil.show(mContext, "验证码错误");
                    }
                }

                @Override
                public void onError(String tag, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                    ToastUtil.show(mContext, errorMsg);
                }
            }, true);
        } else if (url.equals("sendMessage")) {
            Map<String, String> map;
            // Login mode sends the one-argument request; bind and update modes also pass "user",
            // the same as SendSMSActivity.
            if (type.equals(Constant.Login)) {
                map = UrlUtils.sendMessage(mobile);
            } else {
                map = UrlUtils.sendMessage(mobile, "user");
            }
            myHttpUtils.initHeader(url);
            myHttpUtils.xutilsGet(url, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String tag, String result) {
                    Log.i("==result msg==", result);
                    Gson gson = new Gson();
                    ReceivedData.publicData data = gson.fromJson(result, ReceivedData.publicData.class);
                    // On a failed status the server's error is shown, and the countdown is not
                    // restarted.
                    if (!StatusUtils.Success(data.status)) {
                        ToastUtil.show(mContext, data.error);
                        return;
                    }
                    String sendmsgsuccess = getResources().getString(R.string.sendmsgsuccess);
                    ToastUtil.show(mContext, sendmsgsuccess);
                    BaseUtils.countDowm(mContext, MsgTimeOut, tv_sendsms, mContext.getResources().getString(R.string.cxsend));
                }

                @Override
                public void onError(String tag, String errorMsg) {
                    ToastUtil.show(mContext, errorMsg);
                }
            });
        } else if (url.equals("bindMobile")) {
            // Uses the code captured in sendmsg at the top of sendReq.
            Map<String, String> map = UrlUtils.bindMobile(mobile, sendmsg);
            myHttpUtils.initHeader(url);
            myHttpUtils.xutilsGet(url, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String tag, String result) {
                    Log.i("==result msg==", result);
                    Gson gson = new Gson();
                    ReceivedData.publicData data = gson.fromJson(result, ReceivedData.publicData.class);
                    if (StatusUtils.Success(data.status)) {
                        // The server's data text is shown as the toast, and the new number is
                        // saved locally only after the server accepts it.
                        ToastUtil.show(mContext, data.data);
                        UserData.getInstance().setMobile(mobile);
                        UserData.getInstance().saveUserInfo();
                        MyApplication.finishActivity();
                        // Update mode just returns to the previous screen; otherwise MainActivity
                        // is started unless CommonUtil.isForeground reports
                        // ShoppingCartMainActivity in front.
                        if (!type.equals(Constant.UPDATE) && !CommonUtil.isForeground(SMSLoginActivity.this, "ShoppingCartMainActivity")) {
                            UIHelper.startActivity(mContext, MainActivity.class);
                        }
                        finish();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }

                @Override
                public void onError(String tag, String errorMsg) {
                    ToastUtil.show(mContext, errorMsg);
                }
            });
        }
    }

    /**
     * xUtils click binding for the three views; clicks arrive here, so onClick below stays empty.
     */
    @Event({R.id.txt_left, R.id.tv_sendsms, R.id.login})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;

            case R.id.tv_sendsms:
                sendReq("sendMessage");
                break;
            case R.id.login:
                // Login mode logs in; bind and update modes both go through bindMobile.
                if (type.equals(Constant.Login))
                    sendReq("userLogin");
                else
                    sendReq("bindMobile");
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns true for every notification, whatever its key.
     */
    @Override
    public boolean onNotification(final Notification notification) {
        if (notification.key.equals(NotificationKey.ETCODE)) {
            String etYzm = yccode.getPhoneCode();
            // Example: five digits disable the button, the sixth enables it, and deleting one
            // disables it again.
            if (etYzm.length() == 6) {
                login.setEnabled(true);
            } else {
                login.setEnabled(false);
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter.removeListener(this);
    }
}
