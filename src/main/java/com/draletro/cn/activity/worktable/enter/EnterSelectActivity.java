/*
 * Lets the user look up a customer by mobile number and then opens one of two follow-up screens,
 * or opens the entry list. initData caches the seller id from UserData; tapping tv_select calls
 * sendReq. sendReq validates the typed number and posts the query. The success callback parses the
 * JSON reply and chooses the next activity from the customer's timestamps. Clicks are routed by
 * the xUtils @Event handler onEvent.
 */
package com.draletro.cn.activity.worktable.enter;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CustomerInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.SearchEditText;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 录入选择
 */

public class EnterSelectActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.et_search)
    SearchEditText etSearch;
    /**
     * UserData singleton, kept so seller_id can be read from it once in initData.
     */
    private UserData instance;
    /**
     * Set in initData and reused by every query; sendReq relies on initData having run first.
     */
    private String seller_id;
    /**
     * Holds the number from the last sendReq call; the success callback reads it later to pass it
     * on to the archive screen.
     */
    private String mobile;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enter_sel);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.enter));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText(getResources().getString(R.string.enterlist));
        txtRight.setTextSize(15);
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        seller_id = instance.getSellerid();
        // Returning false leaves the keyboard action unconsumed, so the search field does nothing
        // extra and lookups start only from tv_select.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

    }

    @Override
    public void sendReq(String tag) {
        mobile = etSearch.getText().toString();
        // An invalid number shows a toast and returns before any request is built.
        if (!StringUtils.isMobile(mobile)) {
            ToastUtil.show(mContext, "手机号格式不正确");
            return;
        }
        Map<String, String> map = UrlUtils.queryCustomerInfo(seller_id, mobile);
        // The header is prepared with the same tag that the post then uses.
        myHttpUtils.initHeader(tag);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result project==", result);
                Gson gson = new Gson();
                // The reply is mapped onto CustomerInfoData; status decides the branch and error
                // supplies the toast text on failure.
                ReceivedData.CustomerInfoData customerInfoData = gson.fromJson(result, ReceivedData.CustomerInfoData.class);
                if (StatusUtils.Success(customerInfoData.status)) {
                    CustomerInfo customerInfo = customerInfoData.data;
                    // Equal timestamps choose the archive screen, which also receives the mobile
                    // number; for example create_time "t1" and update_time "t1" go to
                    // EnterCustomerArchiveActivity, while "t1" and "t2" go to
                    // EnterUserInfoActivity.
                    if (customerInfo.getUpdate_time().equals(customerInfo.getCreate_time())) {
                        UIHelper.startActivity(mContext, EnterCustomerArchiveActivity.class, customerInfo, mobile);
                    } else {
                        UIHelper.startActivity(mContext, EnterUserInfoActivity.class, customerInfo);
                    }
                } else {
                    ToastUtil.show(mContext, customerInfoData.error);
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * tv_select is the only path into sendReq on this screen; txt_right opens the entry list
     * without a request.
     */
    @Event({R.id.txt_left, R.id.txt_right, R.id.tv_select})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_select:
                sendReq("queryCustomerInfo");
                break;
            case R.id.txt_right://录入列表页面
                UIHelper.startActivity(mContext, EnterListActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {

    }
}
