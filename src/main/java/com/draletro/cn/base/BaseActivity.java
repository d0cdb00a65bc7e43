/*
 * Base activity whose onCreate registers with AppManager, lets the subclass set its layout, styles
 * the status bar, locks portrait, injects views with xUtils and ButterKnife, and creates a
 * main-looper Handler plus MyHttpUtils before calling initView and initData. Touches outside a
 * focused EditText hide the soft keyboard, and onResume and onPause report to the Umeng analytics
 * agent.
 */
package com.draletro.cn.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.draletro.cn.util.StatusBarUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.xutils.x;

public abstract class BaseActivity extends AppCompatActivity implements  View.OnClickListener,Handler.Callback{
    /**
     * 上下文
     */
    public Context mContext;
    public Handler mHandler;
    public Intent it;
    /**
     * Static, so every BaseActivity onCreate replaces the one shared instance with one built on
     * that activity's handler and context.
     */
    public static MyHttpUtils myHttpUtils;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Runs before the xUtils injection and ButterKnife binding below, which look up views in
        // the activity's content.
        initContentView(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        mContext = this;

        // From Lollipop the layout extends under a transparent status bar; older versions get the
        // translucent status bar flag instead.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        PushAgent.getInstance(mContext).onAppStart();
        x.view().inject(this);
        Fresco.initialize(this);
        ButterKnife.bind(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The handler and myHttpUtils are built before initView and initData so subclasses can use
        // them inside those hooks.
        mHandler = new Handler(mContext.getMainLooper(), this);
        myHttpUtils =new MyHttpUtils(mHandler,mContext);
        initView();
        initData();
    }

    private static boolean isFlymeV4OrAbove() {
        String displayId = Build.DISPLAY;
        // Only builds whose display id contains "Flyme" are checked; a space-separated token such
        // as "6.1.0A" matches the pattern, whose first character must be 4 to 9 followed by a dot.
        if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
            String[] displayIdArray = displayId.split(" ");
            for (String token : displayIdArray) {
                if (token.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    return true;
                }
            }
        }
        return false;
    }
    private static String KEY_MIUI_VERSION_CODE = "xiaomi";
    private static boolean isMiUIV6OrAbove() {
        try {
            final Properties properties = new Properties();
            properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            String uiCode = properties.getProperty(KEY_MIUI_VERSION_CODE, null);
            if (uiCode != null) {
                return Integer.parseInt(uiCode) >= 4;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }
    public void  DisPlay(String str){
        Toast.makeText(this,str, Toast.LENGTH_SHORT).show();
    }



    // 点击输入框以外的区域时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, and the event is always passed on to super, so normal
        // touch handling is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(this,v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    // 隐藏键盘的方法
    private void hideSoftInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
    // 是否隐藏键盘的依据 判断当前有焦点的view为editText时隐藏

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch against the view's window bounds with strict inequalities, so edge
        // touches count as outside; e.g. an EditText at (100,200) sized 300x50 spans to (400,250),
        // so a touch at (150,220) keeps the keyboard and one at (150,300) hides it.
        if (v != null && (v instanceof EditText)) {
            int[] location = { 0, 0 };
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    /**
     * Returning false sends messages on to the Handler's own handleMessage; subclasses override
     * this to act on messages.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }
    /**
     * Paired with the onResume call so the analytics agent sees where each visible period ends.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
