/*
 * Shows a read-only detail screen for one store record handed over by the launching Intent.
 * initView reads the serializable "data" extra into storeBean, and bindValue copies its text
 * fields into TextViews and loads four image URLs into ImageViews. The left title button closes
 * the screen through an xUtils @Event handler. sendReq can post a "Seller.tradeList" request with
 * the common parameters and only logs the reply or error.
 */
package com.draletro.cn.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.store.StoreBean;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class StoreOpenDetailsActivity extends BaseActivity {

    /**
     * 通用
     */
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_phone)
    TextView tv_phone;
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.txt_address)
    TextView txt_address;
    @ViewInject(R.id.tv_detail)
    TextView tv_detail;
    @ViewInject(R.id.iv_yyzz)
    ImageView ivYyzz;
    @ViewInject(R.id.iv_yyzz_sc)
    ImageView ivYyzzSc;
    @ViewInject(R.id.iv_sfz_z)
    ImageView ivSfzZ;
    @ViewInject(R.id.iv_sfz_f)
    ImageView ivSfzF;

    StoreBean storeBean = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // The caller must put a StoreBean under key "data"; with no extras getExtras returns null
        // and this line throws, and a missing value makes bindValue throw on its first field.
        storeBean = (StoreBean) getIntent().getExtras().getSerializable("data");
        bindValue(storeBean);
    }

    private void bindValue(StoreBean storeBean) {
        // true_name fills both the title and the shop name, and address fills both the address and
        // detail views.
        txtTitle.setText(storeBean.true_name);
        tv_name.setText(storeBean.name);
        tv_phone.setText(storeBean.mobile);
        tv_shop_name.setText(storeBean.true_name);
        txt_address.setText(storeBean.address);
        tv_detail.setText(storeBean.address);
        //营业执照
        UIUtils.loadImg(mContext, storeBean.paper_img, ivYyzz, false);
        UIUtils.loadImg(mContext, storeBean.id_card_front, ivYyzzSc, false);
        UIUtils.loadImg(mContext, storeBean.id_card_back, ivSfzZ, false);
        UIUtils.loadImg(mContext, storeBean.id_card_hand, ivSfzF, false);

    }

    @Override
    public void initData() {

    }

    @Override
    public void sendReq(String reqTag) {
        // Only this tag sends anything; any other tag is ignored, and a null tag throws on equals.
        if (reqTag.equals("Seller.tradeList")) {
            Map<String, String> params = UrlUtils.pub();
            myHttpUtils.initHeader(reqTag, false);
            myHttpUtils.xutilsPost(reqTag, params, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String tag, String resultStr) {
                    // The reply is written to the log only; no view is updated from it.
                    Log.i("==result ==", resultStr);
                    Gson gson = new Gson();
                }

                @Override
                public void onError(String tag, String errorStr) {
                    Log.i("==errorMsg==", errorStr);
                }
            }, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false reports every message as not handled.
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * xUtils wires this private method to clicks on txt_left by id, so onClick above never has to
     * handle it.
     */
    @Event(value = {R.id.txt_left})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
        }
    }

}
