/*
 * Leaner base activity: onCreate registers with AppManager, lets the subclass set its layout,
 * switches the soft keyboard to pan mode, injects views with xUtils, locks portrait and creates a
 * main-looper Handler and MyHttpUtils before initView and initData. Unlike BaseActivity it does no
 * ButterKnife binding, status bar styling, push or analytics calls.
 */
package com.draletro.cn.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.draletro.cn.xutil.MyHttpUtils;

import org.xutils.x;

public abstract class BaseMainActivity extends AppCompatActivity implements  View.OnClickListener,Handler.Callback{
    /**
     * 上下文
     */
    public Context mContext;
    public Handler mHandler;
    public Intent it;
    /**
     * A static field separate from BaseActivity's; each onCreate here overwrites it with one tied
     * to the newest activity's handler.
     */
    public static MyHttpUtils myHttpUtils;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        initContentView(savedInstanceState);
        // Pan mode shifts the window so the focused field stays visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mContext = this;

        x.view().inject(this);
        Fresco.initialize(this);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mHandler = new Handler(mContext.getMainLooper(), this);
        myHttpUtils =new MyHttpUtils(mHandler,mContext);
        initView();
        initData();
    }

    public void  DisPlay(String str){
        Toast.makeText(this,str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, handing this activity back to AppManager once it is
        // destroyed.
        AppManager.getAppManager().finishActivity(this);
    }
    /**
     * 返回类名
     */
    protected String getInstanceTag() {
        return this.getClass().getSimpleName();
    }
    /**
     * 初始化布局
     */
    public abstract void initContentView(Bundle savedInstanceState);

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 发送请求
     */
    public abstract void sendReq(String tag);

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
