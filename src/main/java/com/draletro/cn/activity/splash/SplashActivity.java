/*
 * Full-screen entry screen that decides where the app starts. If MainActivity is already open, it
 * just closes. Otherwise it reads UserData's isfirst flag. When the flag is true, it waits one
 * second, then opens MainActivity, and also opens CommunityUserHomeActivity when the launching
 * VIEW intent's URI names that screen in its activity query parameter. When the flag is false, it
 * opens GuideActivity at once. The timer is kept in a field so that onDestroy can cancel it.
 */
package com.draletro.cn.activity.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.draletro.cn.MainActivity;
import com.draletro.cn.R;
import com.draletro.cn.activity.GuideActivity;
import com.draletro.cn.activity.community.CommunityUserHomeActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;

public class SplashActivity extends BaseActivity {
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // finish() does not return, so return right after it to skip the timer and
        // GuideActivity.
        if (MainActivity.isOpen) {
            finish();
            return;
        }
        instance = UserData.getInstance();
        if (instance.isIsfirst()){//第一次进入
            // This uses a 1000 ms countdown. Nothing happens per tick, so the only real work is in
            // onFinish, about one second later.
            countDowm(1000);
        } else {
            UIHelper.startActivity(SplashActivity.this, GuideActivity.class);
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View view) {

    }

    CountDownTimer timer;
    public void countDowm(long leftTimeInMilliseconds) {
        // The tick interval is 1 ms, but onTick only returns early, so ticks have no effect.
        timer = new CountDownTimer(leftTimeInMilliseconds, 1) {
            @SuppressLint("NewApi")
            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinishing()){//判断是否执行finish方法
                    return;
                }
            }
            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                // If the activity is already finishing, no further screens are launched from this
                // timer.
                if (isFinishing()){
                    finish();
                    return;
                }
                // MainActivity is started first, so a community screen launched next sits above it
                // in the task.
                startActivity(new Intent(getBaseContext(),MainActivity.class));
                Intent intent = getIntent();
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // For a URI such as ?activity=CommunityUserHomeActivity&id=5, the
                        // community screen opens. The id is only logged, and the screen receives
                        // Constant.MY.
                        String pushClass = uri.getQueryParameter("activity");
                        String id = uri.getQueryParameter("id");
                        Log.e("==Tag Activity==", pushClass+"");
                        Log.e("==Tag id==", id+"");
                        if ("CommunityUserHomeActivity".equals(pushClass)){
                            UIHelper.startActivity(mContext, CommunityUserHomeActivity.class, Constant.MY);
                        }
                    }
                }
               finish();
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer stays null on the GuideActivity and already-open paths. Cancelling it stops
        // onFinish from starting activities after destruction.
        if (timer!=null){
            timer.cancel();
        }
    }

    UserData instance;
    @Override
    public void sendReq(String tag) {
    }
}
