/*
 * Shows a promoter summary screen. On start it fires two POSTs: Market.center for the data
 * bindValue shows, and Market.shops for a shop list. The center reply is parsed into
 * marketCenterData, and on success a message is posted whose code handleMessage turns into a
 * bindValue call that fills the views. The shops reply is only stored. onClick then uses whichever
 * of these two fields has arrived to open the follow-up screens, passing the parsed data along.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.login.WebViewActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.market.Center;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.ChangeTextViewSpace;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * *  @Description 推广中心
 */

public class PromoterCenterActivity extends BaseActivity {

    @BindView(R.id.iv_head) CircleImgView iv_head;
    @BindView(R.id.tv_jt) TextView tv_jt;
    @BindView(R.id.tv_phone) ChangeTextViewSpace tv_phone;
    @BindView(R.id.tv_sellername) TextView tv_sellername;
    @BindView(R.id.tv_money) TextView tv_money;
    @BindView(R.id.tv_lastmonth_money) TextView tv_lastmonth_money;
    @BindView(R.id.tv_zt) TextView tv_zt;
    @BindView(R.id.txt_left) TextView txtLeft;
    @BindView(R.id.txt_title) TextView txtTitle;
    /**
     * Null until a Market.center reply is parsed; onClick treats null as not loaded yet.
     */
    private ReceivedData.MarketCenterData marketCenterData = null;
    /**
     * Set from the Market.shops reply without checking its status, and stays null if that request
     * fails.
     */
    private ReceivedData.SellerSelData sellerSelData = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promoter_center);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));

        txtTitle.setText(getResources().getString(R.string.streadcenter));
    }

    @Override
    public void initData() {
        // Nothing here orders the two replies; each is handled by its own tag in the shared
        // callback code.
        sendReq("Market.center");
        sendReq("Market.shops");
    }

    private void bindValue() {
        // Runs only from handleMessage after a success status, so marketCenterData is set by then.
        Center data = marketCenterData.data;

        UIUtils.loadImgHead(mContext, data.head_ico, iv_head, true);
        // TextUtils.isEmpty treats null and an empty string alike, so both show the no_set text.
        if (!TextUtils.isEmpty(data.mobile))
            tv_phone.setText(StringUtils.showMobilePromoter(data.mobile));
        else
            tv_phone.setText(getResources().getString(R.string.no_set));
        // The seller name fills the placeholder in the spread_addseller format string.
        tv_sellername.setText(String.format(getResources().getString(R.string.spread_addseller), data.seller_name));
        tv_money.setText(data.money);
        tv_zt.setText(data.direct_nums+"");
        tv_jt.setText(data.indirect_nums+"");
    }

    @Override
    public void sendReq(String tag) {
        // Both tags use the same public parameter set; any other tag leaves params null.
        Map<String, String> params = null;
        if (tag.equals("Market.center")) {
            params = UrlUtils.pub();
        } else if (tag.equals("Market.shops")) {
            params = UrlUtils.pub();
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // The check uses sendReq's tag captured from the enclosing call, not the url
                // argument passed to onSuccess.
                if (tag.equals("Market.center")) {
                    marketCenterData = gson.fromJson(result, ReceivedData.MarketCenterData.class);
                    // Only the exact status "success" updates the screen; any other status shows
                    // the reply's error text.
                    if (marketCenterData.status.equals("success")) {
                        Message msg = new Message();
                        // handleMessage checks for this same what value before calling bindValue.
                        msg.what = 123456789;
                        mHandler.sendMessage(msg);
                    } else {
                        ToastUtil.show(mContext, marketCenterData.error);
                    }
                } else if (tag.equals("Market.shops")) {
                    // No status check here: onClick reads data from this object as soon as it is
                    // non-null.
                    sellerSelData = gson.fromJson(result, ReceivedData.SellerSelData.class);
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                // Failures are logged and shown; the views keep their layout defaults.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Other message codes are ignored but still reported as handled by returning true.
        if (msg.what == 123456789) {
            bindValue();
        }
        return true;
    }

    @OnClick({R.id.txt_left, R.id.tv_spread, R.id.tv_jumpweb, R.id.ll_money, R.id.ll_zt, R.id.ll_jt,R.id.rl_tx})
    @Override
    public void onClick(View v) {
        // Before Market.center has answered only back works; the other taps need its data.
        if (marketCenterData == null && v.getId() != R.id.txt_left) return;
        // After the guard above, data can be null only for a back tap, or when the reply held no
        // data object.
        Center data = marketCenterData == null ? null : marketCenterData.data;

        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;

            case R.id.rl_tx://提现账户
                UIHelper.startActivity(mContext,AccountBalancesActivity.class,data);
                break;

            case R.id.ll_money:
                data = marketCenterData.data;
                UIHelper.startActivity(mContext, PromoterInComeActivity.class, data);
                break;

            case R.id.ll_zt:
                // Opens the direct list only for a count that is neither empty nor "0"; for
                // example "3" opens it and "0" does nothing.
                if (data == null || TextUtils.isEmpty(data.direct_nums)||data.direct_nums.equals("0")){
                    return;
                }
                UIHelper.startActivity(mContext, MySpreadActivity.class, Constant.SPREAD_ZT);
                break;
            case R.id.ll_jt:
                // Same rule as the direct case, applied to the indirect count.
                if (data == null || TextUtils.isEmpty(data.indirect_nums)||data.indirect_nums.equals("0")){
                    return;
                }
                UIHelper.startActivity(mContext, MySpreadActivity.class, Constant.SPREAD_JT);
                break;
            case R.id.tv_spread:
                if (sellerSelData == null) {
                    return;
                }
                List<SellerSel> shopList = sellerSelData.data;
                // The cast depends on the list's runtime class being Serializable; Gson fills List
                // fields with an ArrayList, which is.
                UIHelper.startActivity(mContext, MySpreadGoodsActivity.class, (Serializable) shopList);
                break;

            case R.id.tv_jumpweb:
                // Opens the web screen for Constant.ILLUSTRATE, passing the illustrate string.
                UIHelper.startActivity(mContext, WebViewActivity.class, getResources().getString(R.string.illustrate), true, Constant.ILLUSTRATE);
                break;
        }
    }
}
