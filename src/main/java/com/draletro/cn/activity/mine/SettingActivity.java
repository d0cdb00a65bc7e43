/*
 * Settings screen that shows the bound mobile number and app version and opens the address,
 * binding, complaint, phone-change and about screens. Logout first logs out of the EMClient chat
 * client, then posts "signOut". On a success status it clears UserData, sends message 111 to
 * MineFragment's handler, calls EaseUIHelper.logout and closes. onStart refreshes the mobile row
 * so that a number changed in SendSMSActivity appears on return.
 */
package com.draletro.cn.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.draletro.cn.R;
import com.draletro.cn.activity.address.AddressManageActivity;
import com.draletro.cn.activity.login.SendSMSActivity;
import com.draletro.cn.activity.login.WebViewActivity;
import com.draletro.cn.activity.mine.setting.ComplaintSuggestionsActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.MineFragment;
import com.draletro.cn.helper.EaseUIHelper;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.ProUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.ValuesView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置
 *
 */
public class SettingActivity extends BaseActivity {
    /**
     * Parsed body of the latest signOut reply.
     */
    private ReceivedData.publicData publicData;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @ViewInject(R.id.value_bindmobie)
    ValuesView value_bindmobie;
    @ViewInject(R.id.value_about)
    ValuesView value_about;
    private UserData instance;

    private String filePath;


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.setting));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();

        // The number is formatted by StringUtils.showMobile and shown with a lock icon.
        value_bindmobie.setTextValue(StringUtils.showMobile(UserData.getInstance().getMobile()),R.mipmap.suo);
        value_about.setTextValue("Version_" + ProUtils.getVerName(this));
    }

    @Override
    public void sendReq(final String tag) {
        // Stays null unless the tag is one of the two handled below.
        Map<String, String> mParams = null;
        if (tag.equals("getUserInfo"))
            mParams = UrlUtils.getUserInfo();
        if (tag.equals("signOut"))
            mParams = UrlUtils.signOut();
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, mParams, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {

                Gson gson = new Gson();
                // Only the signOut reply is parsed; a reply for any other tag passes through
                // without effect.
                if (tag.endsWith("signOut")) {
                    // The analytics profile is signed off before the status is checked, so it
                    // happens even when sign-out then fails.
                    MobclickAgent.onProfileSignOff();
                    publicData = gson.fromJson(result, ReceivedData.publicData.class);
                    if (StatusUtils.Success(publicData.status)) {
                        UserData.getInstance().clearUserInfo();
                        // Uses the static MineFragment instance's handler to tell it, with message
                        // 111, that the user has signed out.
                        MineFragment.mineFragment.mHandler.sendEmptyMessage(111);
                        EaseUIHelper.logout();
                        finish();
                    } else {
                        ToastUtil.show(mContext, publicData.error);
                    }
                }
            }

            @Override
            public void onError(String errorTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    @Event({R.id.txt_left, R.id.value_address, R.id.value_bind, R.id.value_about, R.id.tv_loginout,R.id.value_bindmobie,R.id.value_complaint_suggestions})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.value_address:
                UIHelper.startActivity(mContext, AddressManageActivity.class);
                break;
            case R.id.value_bind:
                UIHelper.startActivity(mContext, BindThreadActivity.class);
                break;
            case R.id.value_complaint_suggestions:
                UIHelper.startActivity(mContext, ComplaintSuggestionsActivity.class);
                break;
            case R.id.value_bindmobie:
                // Inserts the formatted current number into the confirmation message.
                String message = String.format(mContext.getResources().getString(R.string.tv_phone_dqbd), StringUtils.showMobile(UserData.getInstance().getMobile()));
                new AlertView(mContext.getResources().getString(R.string.ts_gh), message, mContext.getResources().getString(R.string.cancel), null, new String[]{mContext.getResources().getString(R.string.gh)}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the single extra button, which opens SMS verification in
                        // update mode.
                        if (position == 0) {
                            UIHelper.startActivity(mContext, SendSMSActivity.class, Constant.UPDATE);
                        }
                    }
                }).show();
                break;
            case R.id.value_about:
                UIHelper.startActivity(mContext, WebViewActivity.class, getResources().getString(R.string.about), true, Constant.ABOUT);
                break;
            case R.id.tv_loginout:
                EMClient mEMClient = EMClient.getInstance();
                if (mEMClient != null) {
                    // The chat client is logged out before the server request, whether or not that
                    // request then succeeds.
                    mEMClient.logout(true);
                }
                sendReq("signOut");
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so a phone change made elsewhere shows without a
        // reload.
        value_bindmobie.setTextValue(StringUtils.showMobile(UserData.getInstance().getMobile()),R.mipmap.suo);

    }
}
