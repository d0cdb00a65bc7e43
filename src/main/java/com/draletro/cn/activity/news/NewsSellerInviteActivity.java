/*
 * Shows one staff invitation from a seller and lets the logged-in user accept or refuse it. The
 * launching intent carries a system notice, and the notice's event id identifies the invitation.
 * initData requests the invitation details, and bindValue copies its status, identity and seller
 * fields into shared fields and sets up the two buttons. A button click writes the chosen status
 * into type, and sendReq("operateStaffInvite") sends it together with id. A successful operation
 * reloads the details so the buttons show the new status. Accepting also needs an ID card number
 * on the stored user profile; without one, a certification popup leads to CertificationActivity
 * instead.
 */
package com.draletro.cn.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.location.ease;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CertificationActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.StaffInvite;
import com.draletro.cn.bean.SysNotice;
import com.draletro.cn.bean.UserInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsSellerInviteActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.iv_head)
    CircleImgView iv_head;
    @ViewInject(R.id.tv_sellername)
    TextView tv_sellername;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_agree)
    TextView tv_agree;
    @ViewInject(R.id.tv_refuse)
    TextView tv_refuse;
    @ViewInject(R.id.ll_btn)
    LinearLayout ll_btn;
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    /**
     * Shared UserData singleton, set in initData and used by the getUserInfo branch to store the
     * refreshed profile.
     */
    private UserData instance;
    /**
     * Event id of the notice that opened this screen; used as the invitation id by both the detail
     * request and the operate request.
     */
    private String id = "";
    private String seller_id = "";
    private String user_id = "";
    private ReceivedData.StaffInviteInfoData InviteInfoData;
    private ReceivedData.publicData publicData;
    /**
     * Invitation status as a string. It is "0" until the details load, then holds the server's
     * value, and a click overwrites it with "2" or "1" just before the operate request sends it.
     */
    private String type = "0";

    /**
     * Name and ID card from the invitation, sent by the certification request; when that request
     * returns, the ID card is written into the stored profile.
     */
    private String trueName = "";
    private String idcards = "";
    private StaffInvite si;
    private ReceivedData.UserInfoData userInfoData;
    private UserInfo userInfo;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seller_invite);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.seller_invit));
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setText(getResources().getString(R.string.save));
    }

    @Override
    public void initData() {
        instance=UserData.getInstance();
        iv_head.setBorderColor(getResources().getColor(R.color.white));
        iv_head.setBorderWidth(3);

        // The intent must carry a SysNotice under the key "data"; only its event id is kept.
        SysNotice sysnotice = (SysNotice) getIntent().getSerializableExtra("data");
        id = sysnotice.getEvent_id();
        sendReq("staffInviteDetails");
    }

    private void bindValue(StaffInvite obj) {
        // If no invitation object arrives, the button row is still shown, with the buttons in
        // whatever state the layout defines.
        if (obj == null) {
            ll_btn.setVisibility(View.VISIBLE);
            return;
        }
        type = obj.getStatus();
        trueName = obj.getTrue_name();
        idcards = obj.getId_card();
        seller_id = obj.getSeller_id();
        user_id = obj.getUser_id();

        UIUtils.loadImgHead(mContext, obj.getHead_ico(), iv_head,true);

        tv_sellername.setText(obj.getSeller_name());
        tv_name.setText(obj.getInvite_name());

        // Status "0" enables and shows both buttons with their plain labels. "2" shows only agree,
        // disabled, with the already-agreed label, and "1" shows only refuse, disabled, with the
        // already-refused label. Any other value hides both buttons.
        tv_agree.setEnabled(type.equals("2")||type.equals("1")?false:true);//0待处理 1已拒绝 2已同意
        tv_agree.setText(type.equals("2")?getResources().getString(R.string.yagree):getResources().getString(R.string.agree));
        tv_agree.setVisibility(type.equals("2")||type.equals("0")?View.VISIBLE:View.GONE);
        tv_refuse.setEnabled(type.equals("2")||type.equals("1")?false:true);
        tv_refuse.setText(type.equals("1")?getResources().getString(R.string.yrefuse):getResources().getString(R.string.refuse));
        tv_refuse.setVisibility(type.equals("1")||type.equals("0")?View.VISIBLE:View.GONE);
        ll_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendReq(String tag) {
        // An unrecognised tag leaves map null when it reaches the post.
        Map<String, String> map = null;
        if (tag.equals("certification")) {
            map = UrlUtils.Certification(trueName, idcards);
        } else if (tag.equals("operateStaffInvite")) {
            map = UrlUtils.OperateStaffInvite(id, type);
        } else if (tag.equals("staffInviteDetails")) {
            map = UrlUtils.getStaffInviteInfo(id);
        } else if (tag.equals("getUserInfo")) {
            map = UrlUtils.getUserInfo();
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                Log.e("==result invite==",result);
                Gson gson = new Gson();
                    // Branches on the tag given to sendReq, not on requestTag from the callback.
                    if (tag.equals("staffInviteDetails")) {
                        InviteInfoData = gson.fromJson(result, ReceivedData.StaffInviteInfoData.class);
                        if (StatusUtils.Success(InviteInfoData.status)) {
                            bindValue(InviteInfoData.data);
                        } else {
                            ToastUtil.show(mContext, InviteInfoData.error);
                            // If the detail lookup fails, the screen shows the server error and
                            // closes.
                            finish();
                        }
                    } else if (tag.equals("operateStaffInvite")) {
                        publicData = gson.fromJson(result, ReceivedData.publicData.class);
                        if (StatusUtils.Success(publicData.status)) {
                            ToastUtil.show(mContext, publicData.data);
                            // Reloading the details rebinds the buttons, so the status just chosen
                            // shows as disabled with its "already" label.
                            sendReq("staffInviteDetails");
                        } else {
                            ToastUtil.show(mContext, publicData.error);
                        }
                    } else if (tag.equals("certification")) {
                        // After certification the ID card is saved locally, and the pending choice
                        // still held in type is submitted through operateStaffInvite.
                        UserData.getInstance().setId_card(idcards);
                        UserData.getInstance().saveUserInfo();
                        ToastUtil.show(mContext, getResources().getString(R.string.yztg));
                        sendReq("operateStaffInvite");

                    } else if (tag.equals("getUserInfo")) {
                        // Copies the profile fields into UserData and persists them together with
                        // the raw response. iswork is only ever set to true here, when the seller
                        // list is non-empty; it is never reset to false.
                        userInfoData = gson.fromJson(result, ReceivedData.UserInfoData.class);
                        userInfo = userInfoData.data;
                        if (StatusUtils.Success(userInfoData.status)) {
                            instance.setUsername(userInfo.getUsername());
                            instance.setShop_remain_nums(userInfo.getShop_remain_nums());
                            instance.setShop_nums(userInfo.getShop_nums());
                            instance.setMobile(userInfo.getMobile());
                            instance.setMessage_ids(userInfo.getMessage_ids());
                            instance.setNickname(userInfo.getNickname());
                            instance.setHead_ico(userInfo.getHead_ico());
                            instance.setTrue_name(userInfo.getTrue_name());
                            instance.setId_card(userInfo.getId_card());
                            ease.hx_id=userInfo.getUser_id();
                            List<SellerSel> selSellerList = userInfo.getSeller_list();
                            instance.setSelSellerList(selSellerList);
                            if (selSellerList != null && selSellerList.size() > 0) {
                                instance.setIswork(true);
                            }
                            instance.setResult(result);
                            instance.saveUserInfo();
                        }else{
                            ToastUtil.show(mContext,userInfoData.error);
                        }
                    }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.e("==errorMsg==",errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Event({R.id.txt_left,R.id.tv_agree,R.id.tv_refuse})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_agree:
                // type is set before the login and ID card checks, so it holds "2" even when those
                // checks stop the request from being sent.
                type = "2";
                if (UserData.getInstance().isLogin(mContext)) {
                    // With no ID card on the stored profile, a popup anchored on ll_show offers
                    // CertificationActivity, and no operate request is sent.
                    if (TextUtils.isEmpty(UserData.getInstance().getId_card())) {
                        PopUtils.ShowPopCertification(mContext, ll_show, new PopUtils.PopcerCallback() {
                            @Override
                            public void Certification() {
                                UIHelper.startActivity(mContext, CertificationActivity.class);
                            }
                        });
                    } else {
                        sendReq("operateStaffInvite");
                    }
                }
                break;
            case R.id.tv_refuse:
                // Refusing needs only a login, with no ID card check.
                type = "1";
                if (UserData.getInstance().isLogin(mContext)) {
                    sendReq("operateStaffInvite");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
