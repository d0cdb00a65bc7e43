/*
 * Runs third-party sign-in by WeChat or QQ and turns the platform credentials into an app session.
 * For WeChat, wxLogin sends an auth request, a WeiXin event posted on EventBus carries back the
 * code, getAccessToken exchanges it for a WeiXinToken, and sendReq("wechatLogin") posts it to the
 * server. For QQ, qqLogin starts UMeng OAuth, umAuthListener fetches platform info into the static
 * token and openId, and sendReq("QQLogin") posts them. A successful reply is written to the
 * UserData singleton, then drives the push alias, the chat login and either phone binding or a
 * return to the home screen.
 */
package com.draletro.cn.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.easeui.location.ease;
import com.hyphenate.exceptions.HyphenateException;
import com.draletro.cn.MyApplication;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.UserLogin;
import com.draletro.cn.bean.WeiXin;
import com.draletro.cn.bean.WeiXinToken;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.MineFragment;
import com.draletro.cn.fragment.home.HomeFragment;
import com.draletro.cn.helper.EaseUIHelper;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.MD5Utils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.UTrack;
import com.umeng.qq.tencent.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class LoginActivity extends BaseActivity {

    /**
     * Set in initData; wxLogin uses it, so initData must have run before the WeChat button is
     * used.
     */
    private IWXAPI iwxApi;
    /**
     * Filled by getAccessToken from the code exchange; sendReq("wechatLogin") reads its access
     * token and openid, so it must be set before that call.
     */
    private WeiXinToken weiXinToken;
    private UserData instance;
    private UserLogin userLogin;
    private ReceivedData.LoginData loginData;
    private String TAG = "LoginActivity";
    /**
     * Static, so it is created once in initData and reused by every later LoginActivity instance.
     */
    public static Tencent mTencent;
    private String rationInit = "";
    private SharedPreferences sp;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_wx)
    TextView txt_wx;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        MyApplication.addActivity(this);
        // Pairs with the unregister in onDestroy; without this registration the WeiXin event never
        // reaches onEventMainThread and the WeChat flow stops after authorization.
        EventBus.getDefault().register(this);
        txtLeft.setTypeface(StringUtils.getFont(mContext));

    }


    @Override
    public void initData() {
        instance = UserData.getInstance();
        iwxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        iwxApi.registerApp("YOUR_WX_APP_ID");
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> map = null;
        // The WeChat branch matches any tag ending in "wechatLogin", while QQLogin and signOut
        // must match exactly.
        if (tag.endsWith("wechatLogin")) {
            map = UrlUtils.wechatLogin(weiXinToken.getAccess_token(),weiXinToken.getOpenid());
            myHttpUtils.initHeader(tag);
        } else if (tag.equals("QQLogin")) {
            map = UrlUtils.qqLogin(token,openId);
            myHttpUtils.initHeader(tag);
        }else if(tag.equals("signOut")){
            map = UrlUtils.signOut();

            myHttpUtils.initHeader(tag,false);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) throws HyphenateException {
                Gson gson = new Gson();
                // Both login tags share one reply format, ReceivedData.LoginData; the signOut
                // branch does nothing with its reply.
                if (tag.endsWith("wechatLogin")||tag.equals("QQLogin")) {
                    loginData = gson.fromJson(result, ReceivedData.LoginData.class);
                    userLogin = loginData.data;
                    if (loginData.status.equals("success")){
                        instance.clearUserInfo();
                        instance.setUser_id(userLogin.getUser_id());
                        instance.setHead_ico(userLogin.getHead_ico());
                        instance.setNickname(userLogin.getNickname());
                        instance.setToken(userLogin.getToken());
                        instance.setToken_deadline(userLogin.getToken_deadline());
                        instance.setMobile(userLogin.getMobile());
                        instance.saveUserInfo();
                        // The chat user id is the app user id, and the chat password below is the
                        // MD5 of that id plus a fixed suffix, so it can be derived from the user
                        // id alone.
                        ease.hx_id = userLogin.getUser_id();
                        Log.i("==userinfo==", instance.toString());
                        // Binds a push alias of type "uid" to the user id; the callback only logs
                        // the outcome, so a failed alias does not stop the login.
                        MyApplication.getPushAgent().addAlias(userLogin.getUser_id(), "uid", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Log.i("==tt==", isSuccess + "-s-" + message);
                            }
                        });
                        //登陆环信
                        EaseUIHelper.login(userLogin.getUser_id(),
                                MD5Utils.encode(userLogin.getUser_id()+"#imnn"));
                        // An account without a mobile number goes to SendSMSActivity in
                        // Constant.Bind mode; otherwise the home fragment, and the mine fragment
                        // when it exists, are signalled through their handlers and
                        // MyApplication.finishActivity is called.
                        if (TextUtils.isEmpty(instance.getMobile())){
                            UIHelper.startActivity(LoginActivity.this, SendSMSActivity.class, Constant.Bind);
                        }else{
                            HomeFragment.homeFragment.mHandler.sendEmptyMessage(999);
                            if (MineFragment.mineFragment != null)
                                MineFragment.mineFragment.mHandler.sendEmptyMessage(111);
                            MyApplication.finishActivity();
                        }
                    }else{
                        // On a non-success status the server's error text is shown and the user
                        // stays on this screen.
                        ToastUtil.show(mContext,loginData.error);
                    }
                } else if (tag.equals("signOut")) {
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext,errorMsg);
            }
        }, true);
    }

    public void wxLogin() {

        // WeChat reports the result outside this activity; the code comes back later as a WeiXin
        // event handled by onEventMainThread. The state sent along is the current time in
        // milliseconds as decimal text.
        SendAuth.Req request = new SendAuth.Req();

        //授权读取用户信息

        request.scope = "snsapi_userinfo";

        //自定义信息

        request.state = String.valueOf(System.currentTimeMillis());

        iwxApi.sendReq(request);

    }


    /**
     * Set by qqLogin and used inside umAuthListener to fetch platform info, so the listener
     * depends on qqLogin having run first.
     */
    private UMShareAPI api;

    public void qqLogin() {
        api = UMShareAPI.get(this);
        api.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
    }

    /**
     * Static, so the values outlive a single LoginActivity; the platform-info callback writes them
     * and sendReq("QQLogin") reads them.
     */
    public static String token = "";
    public static String openId = "";

    /**
     * auth callback interface
     **/

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // OAuth success alone carries nothing used here; this second call fetches platform
            // info, whose map holds the token and openid.
            api.getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // Keys match exactly: a map {accessToken=A, openid=O} leaves token=A and
                    // openId=O, and a key absent from the map leaves that field as it was.
                    Set<String> strings = map.keySet();
                    for (String key : strings) {
                        if (key.equals("accessToken")) {
                            token = map.get(key);
                        }
                        if (key.equals("openid")) {
                            openId = map.get(key);
                        }
                    }
                    // The QQ login request goes out only when a token is present.
                    if (!TextUtils.isEmpty(token)) {
                        sendReq("QQLogin");
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });

        }

        // Authorization errors and cancellations are ignored, so the screen simply stays open.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Event(R.id.txt_wx)
    private void wxlogin(View view) {
        wxLogin();
    }

    @Event(R.id.txt_qq)
    private void qqlogin(View view) {
        qqLogin();
    }

    @Event(R.id.txt_loginregister)
    private void loginRegiter(View view) {
        UIHelper.startActivity(this, SendSMSActivity.class, Constant.Login);
    }

    /**
     * EventBus calls this for each posted WeiXin event while the activity is registered; the
     * event's code starts the token exchange.
     */
    @Subscribe
    public void onEventMainThread(WeiXin wxs) {
        Log.i("ansen", "收到eventbus请求 type:" + wxs.getType());
        getAccessToken(wxs.getCode());
    }

    /**
     * Forwarding the result to UMShareAPI lets the UMeng SDK finish the QQ authorization started
     * by doOauthVerify and call umAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d("", "-->onActivityResult " + requestCode + " resultCode=" + resultCode + "data");
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取openidaccess_token 等
     */
    public void getAccessToken(String code) {
        // The WeChat code is passed as the first argument of myHttpUtils.Get; a reply whose openid
        // is empty ends the flow without any message.
        myHttpUtils.Get(
                code,
                new MyHttpUtils.MyHttpCallBack() {

                    @Override
                    public void onSuccess(String url, String result) {
                        Gson gson = new Gson();
                        weiXinToken = gson.fromJson(result, WeiXinToken.class);
                        if (!TextUtils.isEmpty(weiXinToken.getOpenid())) {
                            sendReq("wechatLogin");
                        }
                    }

                    @Override
                    public void onError(String method, String errorMsg) {
                        ToastUtil.show(mContext,errorMsg);

                    }
                }
        );

    }

    /**
     * Wired by LoginActivity$$ViewBinder through a debouncing listener on txt_left; that back view
     * closes this screen.
     */
    @OnClick({R.id.txt_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the destroyed activity receives no further WeiXin
        // events.
        EventBus.getDefault().unregister(this);
    }
}
