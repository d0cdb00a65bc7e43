/*
 * Sets the title and places one DecorateBannerFragment into fl_content, passing the launch extra
 * "data" to it as the "shop_id" argument. The screen sends no requests of its own: sendReq and
 * onClick are empty and only the back button is handled.
 */
package com.draletro.cn.activity.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.fragment.seller.DecorateBannerFragment;
import com.draletro.cn.util.StringUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Shop decoration: hosts DecorateBannerFragment, which lists, adds and deletes the shop's banners.
 * Started with the shop id as "data".
 */
public class ShopDecorateActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_decorate);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(R.string.sb_shop_decorate_title);
    }

    @Override
    public void initData() {
        // After a restore the fragment manager has already put the fragment back.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        Bundle args = new Bundle();
        // When the extra is missing, getStringExtra gives null and the fragment receives a null
        // shop_id.
        args.putString("shop_id", getIntent().getStringExtra("data"));
        DecorateBannerFragment fragment = new DecorateBannerFragment();
        fragment.setArguments(args);
        // commit schedules the add on the main thread rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }

    @Override
    public void sendReq(String tag) {
    }

    @Override
    public void onClick(View v) {
    }

    @Event(value = {R.id.txt_left})
    private void onEvent(View v) {
        if (v.getId() == R.id.txt_left) {
            finish();
        }
    }
}
