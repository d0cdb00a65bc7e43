/*
 * Loads one combo by the id in the intent and keeps buying off until that load succeeds. The buy
 * button starts disabled, bindValue stores the returned details and enables it, and onClick still
 * checks details before opening the order screen. A failed or unsuccessful response only shows a
 * message and leaves the button disabled. The same details object feeds the title, the fragment,
 * the web page and the order screen.
 */
package com.draletro.cn.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.order.ConfirmCampaignOrderActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SetmealDetails;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.goodschild.CampaignDetailFragment;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * A combo (set meal) opened from the home pages with its combo id under "data". Combo.info fills
 * CampaignDetailFragment and the detail page; "buy" opens ConfirmCampaignOrderActivity with
 * "combo_id" and "detail".
 */
public class CampaignDetailActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.webview)
    WebView webView;
    @ViewInject(R.id.tv_buy)
    TextView tvBuy;

    private String comboId;
    private SetmealDetails details;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_campaign_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getString(R.string.screens_campaign_title));
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        tvBuy.setEnabled(false);
    }

    @Override
    public void initData() {
        comboId = getIntent().getStringExtra("data");
        sendReq("Combo.info");
    }

    @Override
    public void sendReq(String method) {
        // The map is always built from comboId, whatever method name is passed.
        Map<String, String> map = UrlUtils.setmealDetails(comboId);
        myHttpUtils.initHeader(method, false);
        myHttpUtils.xutilsPost(method, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result ==", result);
                ReceivedData.SetmealDetailsData data = new Gson().fromJson(result, ReceivedData.SetmealDetailsData.class);
                // A success status with null data is treated like a failure, so bindValue never
                // receives null.
                if (StatusUtils.Success(data.status) && data.data != null) {
                    bindValue(data.data);
                } else {
                    ToastUtil.show(mContext, data.error);
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void bindValue(SetmealDetails data) {
        // Kept for the buy step, which passes it on under "detail".
        details = data;
        txtTitle.setText(data.title);
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        CampaignDetailFragment fragment = new CampaignDetailFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commitAllowingStateLoss();
        // Without a detail_url the web view stays blank.
        if (!TextUtils.isEmpty(data.detail_url)) {
            webView.loadUrl(data.detail_url);
        }
        tvBuy.setEnabled(true);
    }

    @Event({R.id.txt_left, R.id.tv_buy})
    private void event(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_buy:
                // Both loaded details and isLogin returning true are needed; otherwise the tap
                // starts nothing.
                if (details != null && UserData.getInstance().isLogin(mContext)) {
                    Intent intent = new Intent(mContext, ConfirmCampaignOrderActivity.class);
                    intent.putExtra("combo_id", comboId);
                    intent.putExtra("detail", details);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        webView.destroy();
        super.onDestroy();
    }
}
