/*
 * Looks up a customer by mobile number for the current seller and then opens either an
 * archive-creation screen or a dispatch screen. initData reads the seller id from the UserData
 * singleton, and sendReq later sends it together with the typed mobile number. A tap on tv_select
 * is what triggers sendReq. A customer whose update time equals its creation time is treated as
 * new and is routed to OOCustomerArchiveActivity; any other customer goes to OODispatchActivity.
 */
package com.draletro.cn.activity.worktable.openorder;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.WorkOrdersActivity;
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

public class OpenOrderActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.et_search)
    SearchEditText etSearch;
    /**
     * Refreshed from the search box on every sendReq call and passed on to the archive screen for
     * new customers.
     */
    private String mobile;
    /**
     * Read once in initData, so sendReq relies on initData having run before the first tap.
     */
    private String seller_id;
    private UserData instance;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_openorder);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.openorder));
        txtRight.setVisibility(View.VISIBLE);
        // Right header button that leads to the order records list; the tap is handled in onEvent.
        txtRight.setText("开单记录");
        txtRight.setTextSize(15);
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        seller_id = instance.getSellerid();
        // Returning false leaves the editor action unconsumed, so the keyboard keeps its default
        // behaviour and the search only runs from tv_select.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });


    }

    /**
     * 网络请求
     */
    @Override
    public void sendReq(String tag) {
        mobile = etSearch.getText().toString();
        // Invalid input stops here with a toast, so no request is sent for a malformed number.
        boolean validMobile = StringUtils.isMobile(mobile);
        if (validMobile == false) {
            ToastUtil.show(mContext, "手机号格式不正确");
            return;
        }
        Map<String, String> p = UrlUtils.queryCustomerInfo(seller_id, mobile);
        // The headers are prepared with the same tag that the post below uses.
        myHttpUtils.initHeader(tag);
        myHttpUtils.xutilsPost(tag, p, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result project==", result);
                ReceivedData.CustomerInfoData customerInfoData =
                        new Gson().fromJson(result, ReceivedData.CustomerInfoData.class);
                // On a non-success status, the server's error text is shown instead of navigating.
                if (StatusUtils.Success(customerInfoData.status)) {
                    CustomerInfo customerinfo = customerInfoData.data;
                    // Equal timestamps mean the record has not changed since it was created. For
                    // example, if both fields hold the same value, the mobile is forwarded to the
                    // archive screen; if the update time differs, the customer goes to dispatch.
                    if (customerinfo.getUpdate_time().equals(customerinfo.getCreate_time())) {  //新用户:跳转到建档界面
                        UIHelper.startActivity(mContext, OOCustomerArchiveActivity.class, customerinfo, mobile);
                    } else {
                        UIHelper.startActivity(mContext, OODispatchActivity.class, customerinfo);
                    }
                } else {
                    ToastUtil.show(mContext, customerInfoData.error);
                }
            }

            @Override
            public void onError(String tag, String errMsg) {
                Log.i("==errorMsg==", errMsg);
                ToastUtil.show(mContext, errMsg);
            }
        }, true);
    }

    @Event(value = {R.id.tv_select, R.id.txt_left, R.id.txt_right})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_select:
                sendReq("queryCustomerInfo");
                break;
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                UserData userData = UserData.getInstance();
                // The work-order item id "1" is persisted through saveUserInfo before the launch,
                // so it is already stored when the next screen starts.
                userData.setWo_item_id("1");
                userData.saveUserInfo();
                // The single extra passed to WorkOrdersActivity is the string "Work.openList".
                UIHelper.startActivity(mContext, WorkOrdersActivity.class, "Work.openList");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {

    }
}
