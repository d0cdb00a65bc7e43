/*
 * Sets up the app's shared libraries once per process at startup. attachBaseContext installs
 * multidex before anything else runs. onCreate then stores the instance for getInstance, installs
 * an uncaught-exception handler, and calls init, which sets up xUtils, preferences, analytics,
 * push, sharing and Bugly. After that it sets up the chat UI, Fresco and emoji. Push registration
 * runs on a separate thread, and its callback fills the static device_token. A static activity
 * list lets finishActivity close every activity that was added to it in one call.
 */
package com.draletro.cn;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.green.hand.library.EmojiManager;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.draletro.cn.easeui.helper.DemoHelper;
import com.draletro.cn.service.MyPushIntentService;
import com.draletro.cn.util.ABPreferenceUtils;
import com.draletro.cn.util.VersionUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class MyApplication extends MultiDexApplication {
    public static String ActivityFrom = "";
    private String TAG = "MyApplication";
    private Handler handler;

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApplication application;


    /**
     * Runs before attachBaseContext and onCreate, so the share platform keys are registered before
     * any SDK setup.
     */
    public MyApplication() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }

    public static MyApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        application = this;
        // Installed before init, so an exception from that setup on a thread with no handler of
        // its own reaches this handler.
        Thread.setDefaultUncaughtExceptionHandler(KqwException.getInstance(this));
        init();



        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        //初始化
        EaseUI.getInstance().init(getApplicationContext(), options);
        //初始化环信帮助类
        DemoHelper.getInstance().init(getInstance());
        // 使用Fresco做表情展示
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .build());
        EmojiManager.init(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    //需要统一关闭的Activity集合
    public static List<Activity> AboutLoginActivity = new ArrayList<>();

    /**
     * Each added activity stays referenced until finishActivity runs. Adding the same activity
     * twice stores it twice.
     */
    public static void addActivity(Activity activity) {
        AboutLoginActivity.add(activity);
    }

    //关闭集合中的Activity
    public static void finishActivity() {
        // With an empty list nothing is finished. Clearing afterwards keeps finished activities
        // from being finished again or kept in memory.
        for (Activity activity : AboutLoginActivity) {
            activity.finish();
        }
        AboutLoginActivity.clear();
    }


    /**
     * 参数初始化
     */
    private void init() {

        // Must run before any other xUtils call.
        x.Ext.init(this);
        x.Ext.setDebug(true); // 是否输出debug日志

        // 初始化配置文件工具
        ABPreferenceUtils.getInstance(getApplicationContext());

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

        //确保UMConfigure.init函数先调用
        UMConfigure.setLogEnabled(true);

        // Assigned before the registration thread starts, so the thread normally sees a non-null
        // agent.
        mPushAgent = PushAgent.getInstance(this);
        //需要在子线程中处理的业务逻辑
        new registerPushThread().start();
        setChattingContactId();

        //明确指定了采用普通统计场景
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        initBugly();
    }

    /**
     *  接入bugly，收集应用crash日志
     */
    private void initBugly() {
        // The crash strategy takes its channel from the analytics config and its version from
        // VersionUtil, and both are handed to Bugly.init.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        String channel = AnalyticsConfig.getChannel(this);
        strategy.setAppChannel(channel); // 设置渠道名称
        strategy.setAppVersion(VersionUtil.getAppVersionName()); // 设置app版本号

        // 初始化Bugly，最后一个参数为true，代表调试模式
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true, strategy);

    }

    public static PushAgent mPushAgent;

    /**
     * An inner, non-static class, so getBaseContext refers to this application.
     */
    class registerPushThread extends Thread {
        @Override
        public void run() {
            Fresco.initialize(getBaseContext());
            // When no agent exists, registration and the intent-service setup are both skipped,
            // and device_token keeps its default.
            if (mPushAgent == null)
                return;
            //注册推送服务，每次调用register方法都会回调该接口
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                    Log.e("token success", deviceToken);
                    // Written from the push callback. Code that reads device_token before a
                    // successful registration gets the default value.
                    device_token = deviceToken;
                    Log.e("==tag==", mPushAgent.getRegistrationId());
                }

                @Override
                public void onFailure(String s, String s1) {
                    // On failure the two strings are logged back to back and device_token is left
                    // unchanged.
                    Log.e("token fail", s + s1);
                }
            });
            // Messages the push agent receives are passed to MyPushIntentService.
            mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        }
    }

    //友盟token
    public static String device_token = "YOUR_DEFAULT_DEVICE_TOKEN";

    /**
     * Returns null until init has assigned the agent.
     */
    public static PushAgent getPushAgent() {
        return mPushAgent;
    }

    /**
     * 分包方法
     *
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files here, before onCreate, so classes stored in them can be
        // loaded during startup.
        MultiDex.install(this);
    }

    private void setChattingContactId() {

    }
}
