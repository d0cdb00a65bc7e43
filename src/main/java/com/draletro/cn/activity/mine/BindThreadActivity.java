/*
 * Shows which third-party accounts (QQ and WeChat) the signed-in user has linked, and lets the
 * user link or unlink one. initData parses the cached user profile, sets up the WeChat and QQ SDK
 * handles and posts getOauthList; bindValue fills the list with the reply. A tap on a row goes
 * through bindThread, which either confirms an unbind or starts a QQ or WeChat authorization.
 * Those results come back asynchronously, through umAuthListener for QQ or an EventBus WeiXin
 * event for WeChat; they store the credentials in the static token and openId fields and then post
 * a bind request. Row labels are read from userInfoData's oauth map, so each change to that map is
 * followed by notifyDataSetChanged.
 */
package com.draletro.cn.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Oauth;
import com.draletro.cn.bean.OauthList;
import com.draletro.cn.bean.WeiXin;
import com.draletro.cn.bean.WeiXinToken;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.qq.tencent.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：第三方绑定账号
 */
public class BindThreadActivity extends BaseActivity {
    /**
     * Views injected by xUtils; llHas is shown only when the server returns no platforms.
     */
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Static, so one QQ instance is created and then reused by later instances of this screen.
     */
    public static Tencent mTencent;
    private LinearLayoutManager mLayoutManager;
    private UMShareAPI api;
    /**
     * Backing list handed to the adapter; bindValue refills this same instance instead of
     * replacing it, so the adapter keeps seeing the current rows.
     */
    private ArrayList<OauthList> list = new ArrayList<>();
    private BaseRecyclerAdapter<OauthList> adapter;
    private String filePath;

    /**
     * Set by the QQ or WeChat authorization callbacks and read by sendReq when it builds bind
     * parameters; being static, they keep the last values between bind attempts.
     */
    public static String token = "";
    public static String openId = "";

    /**
     * Id of the last tapped row; bindThread treats "2" as QQ and "5" as WeChat, and the unbind
     * request and its response both read it.
     */
    public static String type_id = "";
    private UserData instance;
    /**
     * Stays null unless the cached result string is non-empty; its oauth map decides every row's
     * bound or unbound label.
     */
    private ReceivedData.UserInfoData userInfoData = null;
    public Map<String, Oauth> oauth1 = null;

    private IWXAPI iwxApi;
    private WeiXinToken weiXinToken;
    private ReceivedData.OauthListData oauthListData;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.setting_thread));
        // Registered here so WeiXin events reach onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        Gson gson = new Gson();
        String data = UserData.getInstance().getResult();
        if (!TextUtils.isEmpty(data)) {
            userInfoData = gson.fromJson(data, ReceivedData.UserInfoData.class);
        }

        // The WeChat handle is registered with the app id before bindWechat uses it to send an
        // auth request.
        iwxApi = WXAPIFactory.createWXAPI(BindThreadActivity.this, "YOUR_WECHAT_APP_ID", true);
        iwxApi.registerApp("YOUR_WECHAT_APP_ID");

        if (mTencent == null) { mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this); }

        // The refresh layout and layout manager are set up before the first request, because its
        // callbacks call finishRefresh and attach the adapter.
        initRefresh();
        initRecycleView();
        //请求第三方绑定
        sendReq("getOauthList");
    }


    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh only; no paging, so refreshing reloads the whole platform list.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                sendReq("getOauthList");
            }
        });
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void sendReq(final String tag) {
        // Parameters and header setup depend on the tag: getOauthList uses the one-argument
        // initHeader, while the bind and unbind tags pass false.
        Map<String, String> params = null;
        if (tag.equals("getOauthList")) {
            params = UrlUtils.getOauthList();
            myHttpUtils.initHeader(tag);
        } else if (tag.equals("bindQQ") || tag.equals("bindWeChat")) {
            // bindQQ and bindWeChat build the same parameters and differ only by tag; token and
            // openId must already be set by an authorization callback.
            params = UrlUtils.bindQQWeChat(token, openId);
            myHttpUtils.initHeader(tag, false);
        } else if (tag.equals("unbindOauth")) {
            // Unbind sends the id recorded in type_id when the row was tapped.
            params = UrlUtils.unbindOauth(type_id);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resultTag, String result) {
                // Each successful reply stops the refresh spinner, whatever its tag.
                refreshLayout.finishRefresh();
                Gson gson = new Gson();
                if (tag.equals("getOauthList")) {
                    Log.i("==oauth==", result);
                    oauthListData = gson.fromJson(result, ReceivedData.OauthListData.class);
                    // A success status passes the platform list to bindValue; otherwise the
                    // server's error text is shown.
                    if (StatusUtils.Success(oauthListData.status)) {
                        bindValue(oauthListData.data);
                    } else {
                        ToastUtil.show( mContext,oauthListData.error );
                    }
                } else if (tag.equals("bindQQ") || tag.equals("bindWeChat")) {
                    ReceivedData.BindData bindData = gson.fromJson(result, ReceivedData.BindData.class);
                    if (StatusUtils.Success(bindData.status)) {
                        // Replaces the contents of the cached oauth map with the server's fresh
                        // userinfo entries: clear, then copy each key. The adapter keeps reading
                        // the same map instance; for example, a reply holding keys qq and
                        // wechatOauth makes both matching rows read 已绑定. The local oauth1 shadows
                        // the field of the same name.
                        Map<String, Oauth> oauth = userInfoData.data.getOauth();
                        Map<String, Oauth> oauth1 = bindData.data.userinfo.getOauth();
                        oauth.clear();
                        Set<String> key = oauth1.keySet();
                        for (String s : key) {
                            oauth.put( s, oauth1.get( s ) );
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show( mContext,bindData.error );
                    }
                } else if (tag.equals( "unbindOauth" )) {
                    ReceivedData.pubData unbindData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (!StatusUtils.Success(unbindData.status)) {
                        ToastUtil.show( mContext,unbindData.error );
                        return;
                    }
                    // Drops the matching key from the cached map: id "2" removes "qq" and id "5"
                    // removes "wechatOauth". A row's label flips only if its getFile() equals that
                    // key.
                    if (type_id.equals( "2" )) {
                        userInfoData.data.getOauth().remove( "qq" );
                    } else if (type_id.equals( "5" )) {
                        userInfoData.data.getOauth().remove( "wechatOauth" );
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                // A network failure stops both indicators and shows the message; no cached data is
                // changed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show( mContext,errorMsg );
            }
        }, true);
    }


    /**
     * Shows the empty view when the list is null or empty, copies the rows into the shared list,
     * then creates the adapter on the first call or just refreshes it afterwards.
     */
    private void bindValue(List<OauthList> oauthLists) {
        if (null == oauthLists || oauthLists.size() == 0) {
            llHas.setVisibility( View.VISIBLE );
        } else {
            llHas.setVisibility( View.GONE );
        }
        list.clear();
        if (oauthLists != null) {
            list.addAll( oauthLists );
        }
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<OauthList>( mContext, list, R.layout.wt_seller_item ) {
                @Override
                public void convert(BaseRecyclerHolder holder, final OauthList item, int position, boolean isScrolling) {
                    holder.setValueView( R.id.value_seller, item.getName() );

                    // A row reads 已绑定 only when the oauth map has a key equal to item.getFile().
                    // For example, map {qq} with file "qq" reads bound, while file "wechatOauth"
                    // reads 未绑定, as does any row when the map is empty.
                    Map<String, Oauth> oauth = userInfoData.data.getOauth();
                    if (!oauth.isEmpty()) {
                        boolean bound = oauth.containsKey( item.getFile() );
                        if (bound) {
                            holder.setTextValue( R.id.value_seller, "已绑定" );
                        } else {
                            holder.setTextValue( R.id.value_seller, "未绑定" );
                        }
                    } else {
                        holder.setTextValue( R.id.value_seller, "未绑定" );
                    }

                    holder.getView(R.id.value_seller).setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Stores the tapped row's id in the static type_id before bindThread
                            // runs, so a later unbind reply knows which key to remove.
                            BindThreadActivity.type_id = item.getId();
                            bindThread( item );
                        }
                    } );
                }
            };
            recyclerView.setAdapter( adapter );
        } else {
            adapter.notifyDataSetChanged();
        }
        // Also stops the indicators here, since bindValue is reached from the refresh reply.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Starts the QQ authorization through UMShareAPI. The instance is kept in api because
     * umAuthListener later calls getPlatformInfo on it, and onActivityResult forwards results so
     * the flow can finish.
     */
    private void bindQQ() {
        api = UMShareAPI.get(this);
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        api.doOauthVerify(BindThreadActivity.this, platform, umAuthListener);
    }

    private void bindWechat() {
        // WeChat authorization with the snsapi_userinfo scope and a random state. The reply does
        // not come back here; it arrives as a WeiXin event handled by onEventMainThread.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = UUID.randomUUID().toString();
        iwxApi.sendReq(req);
    }

    /**
     * A platform whose getFile() key is in the oauth map asks for confirmation and then unbinds.
     * Otherwise id "2" starts QQ and id "5" starts WeChat, and any other id does nothing. The
     * empty-map branch takes the same start path.
     */
    private void bindThread(OauthList oauthList) {
        Map<String, Oauth> oauth = userInfoData.data.getOauth();
        if (!oauth.isEmpty()) {
            boolean bound = oauth.containsKey( oauthList.getFile() );
            if (bound) {
                type_id = oauthList.getId();
                new AlertView( mContext.getResources().getString( R.string.ts ), mContext.getResources().getString( R.string.ts_unbind ), mContext.getResources().getString( R.string.cancel ), null,
                        new String[]{mContext.getResources().getString( R.string.ok )}, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the only entry in the others array, the OK button; cancel
                        // is passed separately.
                        if (position == 0) {
                            sendReq( "unbindOauth" );
                        }
                    }
                } ).show();
            } else {
                if (oauthList.getId().equals( "2" )) {
                    bindQQ();
                } else if (oauthList.getId().equals( "5" )) {
                    bindWechat();
                }
            }
        } else {
            if (oauthList.getId().equals( "2" )) {
                bindQQ();
            } else if (oauthList.getId().equals( "5" )) {
                bindWechat();
            }
        }
    }

    //微信登录openId,accessToken
    public void getAccessToken(String accessTokenUrl) {
        // Issues the given string unchanged as a GET. It parses the reply as a WeiXinToken, stores
        // its access token and openid in the static fields, then chains into the bindWeChat
        // request.
        myHttpUtils.Get( accessTokenUrl, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.e( "==result==", result );
                Gson gson = new Gson();
                weiXinToken = gson.fromJson( result, WeiXinToken.class );
                token = weiXinToken.getAccess_token();
                openId = weiXinToken.getOpenid();
                sendReq( "bindWeChat" );
            }

            @Override
            public void onError(String tag, String errorMsg) {
                ToastUtil.show( mContext,errorMsg );
            }
        } );
    }

    /**
     * After QQ authorization completes, it fetches the platform info and takes accessToken and
     * openid from it before posting bindQQ. Errors and cancels at either stage do nothing, so no
     * bind request is sent.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            api.getPlatformInfo( BindThreadActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) { }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // A key missing from the map leaves the static field holding its previous
                    // value.
                    for (String key : data.keySet()) {
                        if (key.equals( "accessToken" )) {
                            token = data.get( key );
                        }
                        if (key.equals( "openid" )) {
                            openId = data.get( key );
                        }
                    }
                    sendReq( "bindQQ" );
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) { }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) { }
            } );
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * 接收微信授权回调
     */
    @Subscribe
    public void onEventMainThread(WeiXin event) {
        // Declared with @Subscribe and no threadMode, so EventBus runs it on the thread that
        // posted the event. The event's code is passed straight to getAccessToken.
        Log.i( "mira", "收到eventbus请求 type:" + event.getType() );
        getAccessToken( event.getCode() );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d( "", "-->onActivityResult " + requestCode + " resultCode=" + resultCode + "data" );
        super.onActivityResult( requestCode, resultCode, data );
        // Forwards the result so UMShareAPI can finish the QQ authorization that ends in
        // umAuthListener.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data );
    }


    /**
     * Click handler bound by xUtils: the left text closes the screen, and the right button has no
     * action.
     */
    @Event({R.id.txt_left, R.id.btn_right})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.btn_right:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a closed screen no longer receives WeiXin
        // events.
        EventBus.getDefault().unregister(this);
    }
}
