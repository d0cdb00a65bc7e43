/*
 * Shows the open-a-shop introduction and gates the open-shop action on identity certification.
 * initView fills the title and renders the intro resource as HTML. Clicking the open button checks
 * the user's stored id card and either offers certification in a popup or opens the shop form
 * directly.
 */
package com.draletro.cn.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CertificationActivity;
import com.draletro.cn.activity.seller.SellerOpenActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StringUtils;

/**
 *  开店简介界面
 */
public class SellerOpenGuideActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_jj)
    TextView tv_jj;
    @BindView(R.id.show_v)
    LinearLayout show_v;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selleropen_guide);

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("我要开店");
        // The intro string resource is parsed as HTML so its markup is shown as styling.
        tv_jj.setText(Html.fromHtml(getResources().getString( R.string.tv_sellopen_jj)));
    }

    @Override
    public void initData() {

    }

    @Override
    public void sendReq(String method) {

    }

    @OnClick({R.id.txt_left, R.id.tv_open_seller})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_open_seller:
                // An id card that is null or empty leads to the certification popup shown with
                // show_v, and the popup's callback opens CertificationActivity; otherwise
                // SellerOpenActivity opens with an empty extra.
                if (TextUtils.isEmpty(UserData.getInstance().getId_card())) {
                    PopUtils.ShowPopCertification(mContext, show_v, new PopUtils.PopcerCallback() {
                        @Override
                        public void Certification() {
                            UIHelper.startActivity(mContext, CertificationActivity.class);
                        }
                    });
                } else {
                      UIHelper.startActivity(mContext, SellerOpenActivity.class,"");
                }

            break;
        }
    }
}
