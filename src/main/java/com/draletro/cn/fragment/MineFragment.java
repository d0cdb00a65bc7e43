/*
 * Profile screen. When the user is logged in it posts a getUserInfo request, copies the reply into
 * the shared UserData object and fills the avatar, nickname, order and cart counts and the
 * worktable entry; when logged out it disables pull-to-refresh and resets the views. The same
 * check reruns on message 111, and each pull sends a new request. Clicks on the listed views open
 * the matching screens only for a logged-in user, and the static mineFragment field points at the
 * live instance from onCreate to onDestroy.
 */
package com.draletro.cn.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.easeui.location.ease;
import com.draletro.cn.R;
import com.draletro.cn.activity.SellerOpenGuideActivity;
import com.draletro.cn.activity.community.CommunityUserHomeActivity;
import com.draletro.cn.activity.coupon.CouponActivity;
import com.draletro.cn.activity.login.LoginActivity;
import com.draletro.cn.activity.mine.CardAllActivity;
import com.draletro.cn.activity.mine.MyVCardActivity;
import com.draletro.cn.activity.mine.PersionDocActivity;
import com.draletro.cn.activity.mine.SettingActivity;
import com.draletro.cn.activity.mine.pcenter.PromoterCenterActivity;
import com.draletro.cn.activity.order.OrderMyActivity;
import com.draletro.cn.activity.order.OrderProjectActivity;
import com.draletro.cn.activity.seller.SellerOpenActivity;
import com.draletro.cn.activity.shoppingcar.ShoppingCartActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.UserInfo;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.EaseUIHelper;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.ValueViewMine;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人中心
 *
 */
@ContentView(R.layout.fragment_mine)
public class MineFragment extends BFragment {

    /**
     * Coupon entry; shows the unused coupon count, or nothing when it is zero.
     */
    @ViewInject(R.id.value_yhj) ValueViewMine value_yhj;
    @ViewInject(R.id.txt_nick_name) TextView txt_nick_name;
    /**
     * Project entry; shows the count of items waiting for service, or nothing when it is zero.
     */
    @ViewInject(R.id.value_project) ValueViewMine value_project;
    @ViewInject(R.id.image) CircleImgView image;
    @ViewInject(R.id.tv_worktableormy) LinearLayout tv_worktableormy;
    @ViewInject(R.id.tv_card_num) TextView tv_card_num;  //购物车
    @ViewInject(R.id.tv_wait_pay_num) TextView tv_wait_pay_num; //待付款
    @ViewInject(R.id.tv_wait_receipt_num) TextView tv_wait_receipt_num; //待收货
    @ViewInject(R.id.tv_wait_ship_num) TextView tv_wait_ship_num; //待发货
    @ViewInject(R.id.scroll_view) ScrollView scroll_view;
    @ViewInject(R.id.show_v) LinearLayout show_v;
    /**
     * Assigned by MineFragment$$ViewBinder and nulled again on unbind, so it can be null after
     * that.
     */
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    private ReceivedData.publicData publicData;
    /**
     * Data part of the last getUserInfo reply; BindValue reads it, and it is called only from the
     * success branch.
     */
    private UserInfo userInfo;
    /**
     * The UserData singleton, set in initData and filled from each successful getUserInfo reply.
     */
    private UserData instance;
    private ReceivedData.UserInfoData userInfoData;
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static MineFragment mineFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mineFragment=this;
    }

    @Override
    protected void initData() {
        // The refresh listener is set on every call; the enable flag it sets is then overridden by
        // the login check below.
        initRefreah();
        instance = UserData.getInstance();
        if(UserData.getInstance().isLogins(mContext)){
            if(refreshLayout!=null){
                refreshLayout.setEnableRefresh(true);
            }
            sendReq("getUserInfo");
        }else{
            if(refreshLayout!=null){
                refreshLayout.setEnableRefresh(false);
            }
            clearBind();
        }
    }
    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        // Each pull sends a new getUserInfo request and closes the refresh indicator at once,
        // without waiting for the reply.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sendReq("getUserInfo");
                refreshLayout.finishRefresh();
            }
        });
    }


    @Override
    protected void sendReq(String url) {
        Map map = null;
        if(url.equals("getUserInfo")) {
            map= UrlUtils.getUserInfo();
        }else if (url.equals("signOut")) {
            map = UrlUtils.signOut();
        }
        myHttpUtils.initHeader(url,false);
        myHttpUtils.xutilsPost(url,map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Gson gson = new Gson();
                if(url.equals("getUserInfo")){
                    userInfoData = gson.fromJson(result,ReceivedData.UserInfoData.class);
                    // userInfo is replaced before the status check, so a failed reply still
                    // overwrites the previous data.
                    userInfo = userInfoData.data;
                    if(StatusUtils.Success(userInfoData.status)){
                        Log.i("==userInfo==",userInfo.toString());
                        // The avatar and nickname are shown once the status is checked.
                        UIUtils.loadImgHead(mContext,userInfo.getHead_ico(),image,true);
                        txt_nick_name.setText(userInfo.getNickname());
                        instance.setUsername(userInfo.getUsername());
                        instance.setShop_remain_nums(userInfo.getShop_remain_nums());
                        instance.setShop_nums(userInfo.getShop_nums());
                        instance.setMobile(userInfo.getMobile());
                        instance.setMessage_ids(userInfo.getMessage_ids());
                        instance.setNickname(userInfo.getNickname());
                        instance.setHead_ico(userInfo.getHead_ico());
                        instance.setTrue_name(userInfo.getTrue_name());
                        instance.setId_card(userInfo.getId_card());
                        // The user id is copied into the static ease.hx_id field.
                        ease.hx_id=userInfo.getUser_id();
                        List<SellerSel> seller_list = userInfo.getSeller_list();
                        instance.setSelSellerList(seller_list);
                        // Only a non-empty seller list sets the work flag; an empty or missing
                        // list leaves its previous value.
                        if(seller_list!=null && seller_list.size()>0){
                            instance.setIswork(true);
                        }
                        // The raw reply is kept as well, then saveUserInfo stores the updated
                        // fields before the views are bound.
                        instance.setResult(result);
                        instance.saveUserInfo();
                        BindValue();
                    }else{
                        ToastUtil.show(mContext,userInfoData.error);
                    }
                }else if(url.endsWith("signOut")){
                    // Sign-off is reported to analytics before the status is checked, so it
                    // happens even when the server rejects the request. Either way the login
                    // screen opens, but only a successful reply clears the stored user and calls
                    // EaseUIHelper.logout.
                    MobclickAgent.onProfileSignOff();
                    publicData = gson.fromJson(result,ReceivedData.publicData.class);
                    if(StatusUtils.Success(publicData.status)){
                        UserData.getInstance().clearUserInfo();
                        EaseUIHelper.logout();  //退出环信登录
                        UIHelper.startActivity(mContext,LoginActivity.class);
                    }else{
                        ToastUtil.show(mContext,publicData.error);
                        UIHelper.startActivity(mContext,LoginActivity.class);
                    }
                }
            }
            // Errors are shown, and the views keep whatever they showed last.
            @Override
            public void onError(String tag, String errorMsg) {
                ToastUtil.show(mContext,errorMsg);
            }
        },false);
    }
    /**
     * 向控件赋值
     */
    private void BindValue() {
        // Each count is hidden when it is empty or "0". The cart badge uses GONE and the order
        // badges INVISIBLE, so only the order badges keep their space. For example cart_num "3"
        // shows "3", while wait_pay "0" hides its badge even though its text is still set to "0"
        // below.
        UserInfo.Statistical statistical_data = userInfo.statistical_data;
        if(TextUtils.isEmpty(statistical_data.cart_num)||"0".equals(statistical_data.cart_num)){
            tv_card_num.setVisibility(View.GONE);
        }else{
            tv_card_num.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(statistical_data.wait_receipt)||"0".equals(statistical_data.wait_receipt)){
            tv_wait_receipt_num.setVisibility(View.INVISIBLE);
        }else{
            tv_wait_receipt_num.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(statistical_data.wait_pay)||"0".equals(statistical_data.wait_pay)){
            tv_wait_pay_num.setVisibility(View.INVISIBLE);
        }else{
            tv_wait_pay_num.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(statistical_data.wait_ship)||"0".equals(statistical_data.wait_ship)){
            tv_wait_ship_num.setVisibility(View.INVISIBLE);
        }else{
            tv_wait_ship_num.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(statistical_data.wait_serve_num)||"0".equals(statistical_data.wait_serve_num)){
            // The project and coupon entries show an empty value in place of zero.
            value_project.setTextValue("");
        }else{
            value_project.setTextValue(statistical_data.wait_serve_num);
        }

        if(TextUtils.isEmpty(statistical_data.unused_coupon_num)||"0".equals(statistical_data.unused_coupon_num)){
            value_yhj.setTextValue("");
        }else{
            value_yhj.setTextValue(statistical_data.unused_coupon_num);
        }

        // Texts are set whatever the visibility chosen above.
        tv_card_num.setText(statistical_data.cart_num);  //购物车
        tv_wait_receipt_num.setText(statistical_data.wait_receipt); //待收货
        tv_wait_pay_num.setText(statistical_data.wait_pay); //待付款
        tv_wait_ship_num.setText(statistical_data.wait_ship);

        // A missing seller list counts as empty. A size above 0 shows the worktable entry, and
        // otherwise it is hidden.
        int size = userInfo.getSeller_list()==null ? 0 : userInfo.getSeller_list().size();
        isShowWorkTable();

        if(size>0){
            tv_worktableormy.setVisibility(View.VISIBLE);
        }else{
            tv_worktableormy.setVisibility(View.GONE);
        }
    }
    /**
     * 清空控件
     */
    private void clearBind() {
        // Matches the hidden and empty states BindValue uses for zero counts and no sellers, with
        // an empty avatar path and the not-logged-in text as the nickname.
        UIUtils.loadImgHead(mContext,"",image,true);
        txt_nick_name.setText(getResources().getString(R.string.nologin));
        tv_card_num.setVisibility(View.GONE);
        tv_wait_receipt_num.setVisibility(View.INVISIBLE);
        tv_wait_pay_num.setVisibility(View.INVISIBLE);
        tv_wait_ship_num.setVisibility(View.INVISIBLE);
        value_project.setTextValue("");
        value_yhj.setTextValue("");
        tv_worktableormy.setVisibility(View.GONE);
    }
    /*------个人资格中是否显示工作台入口--------*/
    private boolean isShowWorkTable(){
        boolean isshow = false;
        List<SellerSel> sellerSels = userInfo.getSeller_list();
        if(sellerSels==null){
            return false;
        }
        String sellername = UserData.getInstance().getSellername();
        for (SellerSel sellerSel : sellerSels) {
            if(sellerSel.getTrue_name().equals(sellername)){
                isshow=true;
            }
        }
        return isshow;
    }
    @Event({R.id.value_kefu, R.id.value_myewm, R.id.ll_dfh, R.id.ll_dsh, R.id.ll_ywc, R.id.tv_worktableormy,
            R.id.ll_dfk, R.id.value_home, R.id.rl_all_order, R.id.ll_head, R.id.value_setting, R.id.value_project,
            R.id.value_card_package, R.id.rl_shopcart, R.id.value_openseller, R.id.value_yhj, R.id.rl_setupshop,
            2131756125, R.id.value_promoter})
    private void getEvent(View view) {
        // Every listed view does nothing while the user is not logged in.
        if(!UserData.getInstance().isLogin(mContext)){
            return;
        }
    	switch (view.getId()) {
            case R.id.ll_dfk:  //待付款
                // The string passed to the order screen selects the list to open: 1 to 4 here,
                // none for rl_all_order.
                UIHelper.startActivity(mContext,OrderMyActivity.class,"1");
                break;
            case R.id.ll_dfh:  //待配货
                UIHelper.startActivity(mContext,OrderMyActivity.class,"2");
                break;
            case R.id.ll_dsh:  //待收货
                UIHelper.startActivity(mContext,OrderMyActivity.class,"3");
                break;
            case R.id.ll_ywc:  //完  成
                UIHelper.startActivity(mContext,OrderMyActivity.class,"4");
                break;
            case R.id.value_project: //项目
                UIHelper.startActivity(mContext,OrderProjectActivity.class);
                break;
            case R.id.value_card_package:  //我的卡包
                UIHelper.startActivity(mContext,CardAllActivity.class, UserData.getInstance().getUser_id());
                break;
            case R.id.rl_shopcart:  //购物车
                Intent intent = new Intent(mContext,ShoppingCartActivity.class);
                // Started with request code 4096; onActivityResult only passes results to super.
                startActivityForResult(intent,4096);
                break;
            case R.id.value_myewm:  //我的二维码
                UIHelper.startActivity(mContext,MyVCardActivity.class);
                break;
            case R.id.ll_head:
                if(UserData.getInstance().isLogin(mContext)){
                    UIHelper.startActivity(mContext,PersionDocActivity.class);
                }else{
                    UIHelper.startActivity(mContext,LoginActivity.class);
                }
                break;
            case R.id.value_kefu:  //客服
                // ACTION_DIAL opens the dialer with the number filled in; the user places the
                // call.
                Intent phoneIntent = new Intent(
                        "android.intent.action.DIAL",
                        Uri.parse("tel:" + "000-00000000"));

                startActivity(phoneIntent);
                break;
            case R.id.value_openseller: //申请成为商
                UIHelper.startActivity(mContext,SellerOpenGuideActivity.class);
                break;
            case R.id.rl_setupshop:  //我要开店
                UIHelper.startActivity(mContext, SellerOpenActivity.class);
                break;
            case R.id.value_setting: //设置
                UIHelper.startActivity(mContext,SettingActivity.class);
                break;
            case R.id.tv_worktableormy:  //工作台
                // With a seller id and name already stored, the worktable is opened straight away
                // by posting WORKTABLE; otherwise the user picks one from the seller list saved by
                // getUserInfo.
                if (!TextUtils.isEmpty(UserData.getInstance().getSellerid()) && !TextUtils.isEmpty(UserData.getInstance().getSellername())) {
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.WORKTABLE);
                } else {
                    List<SellerSel> sellerSels = UserData.getInstance().getSelSellerList();
                    PopUtils.ShowPopSelSeller(mContext, sellerSels, show_v, new PopUtils.PopSelSellerCallback() {
                        @Override
                        public void onClick(SellerSel sellerSel) {
                            // A null pick or one without a name leaves the stored seller
                            // unchanged.
                            if (sellerSel == null) return;
                            if (TextUtils.isEmpty(sellerSel.getTrue_name())) return;
                            // The draft staff data is cleared before the new seller is stored and
                            // saved, and WORKTABLE is posted only after saving.
                            UserData.getInstance().setDraftStaffData("");
                            UserData.getInstance().setSellerid(sellerSel.getId());
                            UserData.getInstance().setSellername(sellerSel.getTrue_name());
                            UserData.getInstance().setStore_type(sellerSel.getStore_type());
                            UserData.getInstance().saveUserInfo();
                            NotificationCenter.defaultCenter.postNotification(NotificationKey.WORKTABLE);
                        }
                    });
                }
                break;
            case R.id.value_home:  //我的主页
                UIHelper.startActivity(mContext, CommunityUserHomeActivity.class, Constant.MY);
                break;
            case R.id.rl_all_order:   //我的订单
                UIHelper.startActivity(mContext,OrderMyActivity.class);
                break;
            case R.id.value_yhj:  //优惠券
                UIHelper.startActivity(mContext,CouponActivity.class);
                break;
            case R.id.value_promoter:  //我的金盒
                UIHelper.startActivity(mContext,PromoterCenterActivity.class);
                break;
        }
    }
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {

        @Override
        protected Drawable doInBackground(String... args) {

            return loadImageFromNetwork(args[0]);
        }

        @Override
        protected void onPostExecute(Drawable result) {
        }
    }

    /**
     * Returns null after logging the message when the stream cannot be opened or read; a malformed
     * URL is an IOException too, so it ends the same way.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {

            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), "image.jpg");
        } catch (IOException e) {

            Log.d("test", e.getMessage());
        }
        return drawable;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to super first, then to EasyPermissions with this fragment as receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not hold on to the destroyed fragment.
        mineFragment=null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 111 reruns the login check: logged in calls initData, otherwise refresh is
        // disabled, the scroll view returns to the top and the views are cleared. Every message is
        // then passed to super.
        if(msg.what==111){
            if(UserData.getInstance().isLogins(mContext)){
                if(refreshLayout!=null){
                    refreshLayout.setEnableRefresh(true);
                }
                initData();
            }else{
                if(refreshLayout!=null){
                    refreshLayout.setEnableRefresh(false);
                }
                scroll_view.scrollTo(0,0);
                clearBind();
            }
        }
        return super.handleMessage(msg);
    }

}
