package com.draletro.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draletro.cn.MainActivity;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.UserData;

import org.xutils.view.annotation.Event;

/**
 * First-run guide, opened by SplashActivity while UserData.isIsfirst() is false. Its start button
 * stores the flag, so later runs go from the splash straight to MainActivity.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void sendReq(String method) {
    }

    @Event({R.id.tv_start})
    private void event(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_start) {
            // isIsfirst() true means "the guide has been seen"; it is persisted before leaving.
            UserData instance = UserData.getInstance();
            instance.setIsfirst(true);
            instance.saveUserInfo();
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }
}
