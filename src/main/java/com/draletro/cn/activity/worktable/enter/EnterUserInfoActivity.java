/*
 * Shows an existing customer's details and offers entry to order entry and the member card list.
 * initData reads the CustomerInfo passed as the "data" extra and fills the header views through
 * initValue. initValue also sets user_id, which sendReq then uses for the Seller.memberInfo
 * request; the reply is only checked for failure. Views are injected with xUtils @ViewInject,
 * while clicks reach onClick through the ButterKnife binder.
 */
package com.draletro.cn.activity.worktable.enter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardAllActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CustomerInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 客户信息录入
 */

public class EnterUserInfoActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @ViewInject(R.id.iv_head_my)
    CircleImgView iv_head_my;

    @ViewInject(R.id.iv_sex)
    ImageView iv_sex;

    @ViewInject(R.id.tv_name)
    TextView tv_name;

    @ViewInject(R.id.tv_mobile)
    TextView tv_mobile;

    /**
     * Empty until initValue copies the customer's user id; the memberInfo request sends whatever
     * value it holds.
     */
    private String user_id = "";

    private String card_num = "0";
    public static int status;
    /**
     * Customer passed in by the caller; onClick checks it for null before starting the card or
     * order screens.
     */
    public CustomerInfo vipBean;
    public UserData instance;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfoenter);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("客户信息录入");
        txtRight.setVisibility(View.INVISIBLE);
        // initValue reads from this object without a null check, so callers must supply a
        // CustomerInfo under "data".
        vipBean = (CustomerInfo) getIntent().getSerializableExtra("data");

        // Must run before sendReq, because it sets the user_id that the request map uses.
        initValue(vipBean);
        sendReq("Seller.memberInfo");
    }

    @Override
    public void sendReq(String tag) {
        Map<String, String> map = null;
        // A map is built only for the Seller.memberInfo tag; any other tag posts with a null map.
        if (tag.equals("Seller.memberInfo"))
            map = UrlUtils.memberInfo(UserData.getInstance().getSellerid(), user_id);
        myHttpUtils.initHeader(tag);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resultTag, String result) {
                Gson gson = new Gson();
                Log.e("==result ct==", result);
                // Checks the tag captured from sendReq, not resultTag. A successful reply is
                // parsed but its data is not applied to the views; only a failure status produces
                // a toast.
                if (tag.equals("Seller.memberInfo")) {
                    ReceivedData.VipConsumerData data = gson.fromJson(result, ReceivedData.VipConsumerData.class);
                    if (!StatusUtils.Success(data.status)) {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void initValue(CustomerInfo customerInfo) {
        UIUtils.loadImgHead(mContext, customerInfo.getHead_ico(), iv_head_my, true);
        tv_name.setText(customerInfo.getName());

        // An empty mobile leaves tv_mobile with its layout text; otherwise StringUtils.showMobile
        // formats it for display.
        if (!TextUtils.isEmpty(customerInfo.getMobile())) {
            tv_mobile.setText(StringUtils.showMobile(customerInfo.getMobile()));
        }
        customerInfo.getSex();
        user_id = customerInfo.getUser_id();
    }

    /**
     * txt_right has no case here, so its click does nothing; initData also makes it invisible.
     */
    @Override
    @OnClick({R.id.txt_left, R.id.rl_card, R.id.txt_right, R.id.ll_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            // Order entry receives the whole customer object.
            case R.id.ll_enter://订单录入页面
                if (vipBean == null) {
                    return;
                }
                UIHelper.startActivity(mContext, EnterCardTicketAddActivity.class, vipBean);
                break;
            case R.id.rl_card:
                if (vipBean == null) {
                    return;
                }
                // The card list receives only the user id.
                UIHelper.startActivity(mContext, CardAllActivity.class, vipBean.getUser_id());//会员卡列表
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
