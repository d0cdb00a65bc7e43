package com.draletro.cn;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.Gson;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.NewsNotice;
import com.draletro.cn.bean.UpdateVersion;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.MineFragment;
import com.draletro.cn.fragment.community.CommunityFragment;
import com.draletro.cn.fragment.community.CommunityNewFragment;
import com.draletro.cn.fragment.found.FoundFragment;
import com.draletro.cn.fragment.home.HomeFragment;
import com.draletro.cn.fragment.news.NewsFrament;
import com.draletro.cn.fragment.worktable.WorkTableFragment;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.util.NavigationBarUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.ProUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.lisenter.MyTouchListener;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class MainActivity extends BaseActivity implements NotificationListener, ViewTreeObserver.OnGlobalLayoutListener {
    private String TAG = "ShoppingCartMainActivity";
    public static FragmentManager supportFragmentManager;
    private FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private NewsFrament newsFragment;
    private FoundFragment foundFragment;
    private HomeFragment homeFragment;
    private CommunityFragment communityFragment;
    private CommunityNewFragment communityNewFragment;
    @ViewInject(R.id.rb_home)
    RadioButton rb_home;
    @ViewInject(R.id.rb_found)
    RadioButton rb_found;
    @ViewInject(R.id.rb_community)
    RadioButton rb_community;
    @ViewInject(R.id.rb_news)
    RadioButton rb_news;
    @ViewInject(R.id.rb_mine)
    RadioButton rb_mine;
    @ViewInject(R.id.radiogroup)
    RadioGroup radioGroup;
    @ViewInject(R.id.tv_redshow)
    TextView tv_redshow;
    private int mTabId = 0;
    private String SAVED_INDEX = "index";
    ReceivedData.NewsNoticeData noticeNumData = null;
    ReceivedData.UpdateVersionData updateVersionData = null;
    boolean ismy = false;

    @Override
    public void initContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_mains);
        // 添加监听
        NotificationCenter.defaultCenter.addListener(NotificationKey.MY, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.WORKTABLE, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.HOMESEL, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.MSG, this);
        //　获得fragment管理者
        supportFragmentManager = getSupportFragmentManager();
        //首次创建时去首页
        if (savedInstanceState == null) {
            // 初始化第一个要显示的Fragment
            initFragment();
        }
        sendReq("Home.androidVersion");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        isOpen = true;
    }

    @Override
    public void initData() {
        // 初始化底部选中导航
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // 在该方法中切换Fragment
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_home:// 首页
                        mTabId = 0;
                        addFragment(mTabId);
                        break;
                    case R.id.rb_found:// 发现
                        mTabId = 1;
                        addFragment(mTabId);
                        break;
                    case R.id.rb_community:// 社区
                        mTabId = 2;
                        addFragment(mTabId);
                        break;
                    case R.id.rb_news:// 消息
                        if (!UserData.getInstance().isLogin(mContext)) {
                            mTabId = 0;
                            setCheck();
                            break;
                        } else {
                            mTabId = 3;
                        }
                        addFragment(mTabId);
                        break;
                    case R.id.rb_mine:// 我的
                        if (!UserData.getInstance().isLogin(mContext)) {
                            setCheck();
                        } else {
                            mTabId = 4;
                            addFragment(mTabId);
                            rb_mine.setVisibility(View.VISIBLE);
                            rb_work.setVisibility(View.GONE);

                        }
                        break;
                    case R.id.rb_work:
                        //工作台
                        if (UserData.getInstance().isLogin(mContext)) {
                            mTabId = 5;
                            rb_mine.setVisibility(View.GONE);
                            rb_work.setVisibility(View.VISIBLE);
                            addFragment(mTabId);
                        } else {
                            mTabId = 0;
                            setCheck();
                        }
                }
            }
        });
    }

    private void setCheck() {
        switch (mTabId) {
            case 0:
                rb_home.setChecked(true);
                break;
            case 1:
                rb_found.setChecked(true);
                break;
            case 2:
                rb_community.setChecked(true);
                break;
            case 3:
                rb_news.setChecked(true);
                break;
            case 4:
                rb_mine.setChecked(true);
                break;
            case 5:
                rb_work.setChecked(true);
                break;

        }

    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> map = UrlUtils.pub();
        if (myHttpUtils == null) return;
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String response) {
                Log.i("==result ==", response);
                Gson gson = new Gson();
                if (tag.equals("Member.systemNoticeNum")) {
                    noticeNumData = gson.fromJson(response, ReceivedData.NewsNoticeData.class);
                    if (noticeNumData.status.equals("success")) {
                        Message message = new Message();
                        message.what = 123456789;
                        mHandler.sendMessage(message);
                    }
                } else if (tag.equals("Home.androidVersion")) {
                    updateVersionData = gson.fromJson(response, ReceivedData.UpdateVersionData.class);
                    if (updateVersionData.status.equals("success")) {
                        Message message = new Message();
                        message.what = 123456788;
                        mHandler.sendMessage(message);
                    } else {
                        ToastUtil.show(mContext, updateVersionData.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
            }
        }, false);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 123456789:
                //未读消息
                List<NewsNotice> list = noticeNumData.data;
                if (list != null && list.size() > 0) {
                    String total_msg = list.get(0).total_msg;
                    tv_redshow.setText("" + total_msg);
                    if (TextUtils.isEmpty(total_msg) || "0".equals(total_msg)) {
                        tv_redshow.setVisibility(View.GONE);
                    } else {
                        tv_redshow.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 123456788:
                //更新
                uversion = updateVersionData.data;
                if (uversion.version_code > ProUtils.getVerCode(mContext)) {
                    PopUtils.ShowPopUpdateVersion(mContext, uversion, show_v, new PopUtils.PopVersionUpdateCallback() {
                        @Override
                        public void Update(TextView tv_update, PopupWindow pw) {
                            MainActivity.this.tv_updat = tv_update;
                            MainActivity.this.pw = pw;
                            MainActivity.this.tv_updat.setEnabled(false);
                            MainActivity.this.tv_updat.setText("正在更新...");
                            File file = new File(Environment.getExternalStorageDirectory() + "/AppUpdate/nongnong.apk");
                            if (file.exists()) {
                                file.delete();
                            }
                            try {
                                DownloadManager.getInstance().release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //setJumpInstallPage(boolean);是否支持自动跳到安装页面。
                            //setEnableLog(boolean);设置是否需要输出log。
                            UpdateConfiguration configuration = new UpdateConfiguration()
                                    .setEnableLog(true)
                                    .setJumpInstallPage(true)
                                    .setOnDownloadListener(new OnDownloadListener() {
                                        @Override
                                        public void start() {

                                        }

                                        @Override
                                        public void downloading(int max, int progress) {
                                            Message message = new Message();
                                            message.arg1 = max;//总大小
                                            message.arg2 = progress;//目前大小
                                            message.what = 1234567897;
                                            mHandler.sendMessage(message);
                                        }

                                        @Override
                                        public void done(File apk) {

                                        }

                                        @Override
                                        public void cancel() {

                                        }

                                        @Override
                                        public void error(Exception e) {

                                        }
                                    });
                            manager = DownloadManager.getInstance(MainActivity.this);
                            manager.setApkName("nongnong.apk")
                                    //apk下载地址
                                    .setApkUrl(uversion.download)
                                    //设置apk下载的存放地址
                                    .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                                    //应用图标
                                    .setSmallIcon(R.mipmap.icon)
                                    .setConfiguration(configuration)
                                    .download();
                        }
                    });
                }
                break;
            case 1234567897:
                if (tv_updat != null && pw != null) {
                    float percent = message.arg2 / (float) message.arg1 * 100;
                    tv_updat.setText("正在下载..." + ((int) percent) + "%");
                    if (message.arg1 == message.arg2) {
                        UserData.getInstance().setIsfirstjoin(true);
                        UserData.getInstance().saveUserInfo();
                        PopUtils.backgroundAlpha(1f);
                        pw.dismiss();
                        pw = null;
                    }
                }
        }
        return super.handleMessage(message);
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {

        if (newsFragment != null)
            transaction.hide(newsFragment);
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (foundFragment != null)
            transaction.hide(foundFragment);
        if (communityNewFragment != null)
            transaction.hide(communityNewFragment);
        if (wtFragment != null)
            transaction.hide(wtFragment);
        if (mineFragment != null)
            transaction.hide(mineFragment);
    }

    /**
     * 初始化第一个要显示的Fragment  (采用懒加载)
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();

        addFragment(mTabId);
    }

    /**
     * 添加或者显示碎片
     *
     * @param mTabId
     */
    private void addFragment(int mTabId) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (mTabId) {
            case 0://首页
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.fl_container, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case 1://发现
                if (foundFragment == null) {
                    foundFragment = new FoundFragment();
                    fragmentTransaction.add(R.id.fl_container, foundFragment);
                } else {
                    fragmentTransaction.show(foundFragment);
                }
                break;
            case 2://社区
                if (communityNewFragment == null) {
                    communityNewFragment = new CommunityNewFragment();
                    fragmentTransaction.add(R.id.fl_container, communityNewFragment);
                } else {
                    fragmentTransaction.show(communityNewFragment);
                }
                break;
            case 3://消息
                if (newsFragment == null) {
                    newsFragment = new NewsFrament();
                    fragmentTransaction.add(R.id.fl_container, newsFragment);
                } else {
                    fragmentTransaction.show(newsFragment);
                }
                break;
            case 4://我的
                if (UserData.getInstance().isLogin(mContext)) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fl_container, mineFragment);
                }
                break;
            case 5://工作台
                // 设置动画
                fragmentTransaction.setCustomAnimations(R.anim.f_in_right, R.anim.f_out_left, R.anim.f_in_left, R.anim.f_out_right);
                wtFragment = new WorkTableFragment();
                fragmentTransaction.add(R.id.fl_container, wtFragment);
                break;

        }


        fragmentTransaction.commitAllowingStateLoss();
    }


    // 保存MyTouchListener接口的列表
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();

    /**
     * 提供给Fragment通过getActivity()方法来注册自己的触摸事件的方法
     *
     * @param listener
     */
    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * 提供给Fragment通过getActivity()方法来取消注册自己的触摸事件的方法
     *
     * @param listener
     */
    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onNotification(Notification notification) {
        if (notification.key.equals(NotificationKey.MY)) {
            rb_mine.performClick();
        } else if (notification.key.equals(NotificationKey.WORKTABLE)) {
            rb_work.performClick();

        } else if (notification.key.equals(NotificationKey.HOMESEL)) {
            rb_home.performClick();
        } else if (notification.key.equals(NotificationKey.MSG)) {
            //更新消息未读
            if (UserData.getInstance().isLogin(mContext)) {
                sendReq("Member.systemNoticeNum");
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        PayUtils.price = "";
        PayUtils.pay_h5 = "";
        //判断是否登录
        if (!UserData.getInstance().isLogins(mContext)) {
            tv_redshow.setVisibility(View.GONE);
        } else if (UserData.getInstance().isLogins(mContext)) {
            sendReq("Member.systemNoticeNum");
        }
        // 获取视图树:
        ViewTreeObserver vto2 = fl_bottom.getViewTreeObserver();
        // 添加布局完成的监听
        vto2.addOnGlobalLayoutListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 获取视图树:
        ViewTreeObserver vto2 = fl_bottom.getViewTreeObserver();
        // 添加布局完成的监听
        vto2.addOnGlobalLayoutListener(this);
    }

    /**
     * 判断该Activity是否处于打开状态
     */
    public static boolean isOpen = false;
    private MineFragment mineFragment;
    @ViewInject(R.id.rb_work)
    RadioButton rb_work;
    @ViewInject(R.id.show_v)
    RelativeLayout show_v;
    private PopupWindow pw;
    private DownloadManager manager;
    private WorkTableFragment wtFragment;//工作台
    private TextView tv_updat;
    private UpdateVersion uversion;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOpen = false;
        NotificationCenter.defaultCenter.removeListener(this);
        // 获取视图树:
        ViewTreeObserver vto2 = fl_bottom.getViewTreeObserver();
        // 移除布局完成的监听
        vto2.removeOnGlobalLayoutListener(this);
    }

    @ViewInject(R.id.fl_bottom)
    FrameLayout fl_bottom;

    @Override
    public void onGlobalLayout() {
        //获得底部导航栏高度（虚拟按键高度）
        if (NavigationBarUtils.hasNavBar(mContext)) {
            int navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(mContext);
            //虚拟按键是否显示
            if (NavigationBarUtils.checkNavigationBarShow(this, MainActivity.this.getWindow())) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fl_bottom.getLayoutParams();
                layoutParams.bottomMargin = navigationBarHeight;
                //设置底部容器底部边距为虚拟按键高度
                fl_bottom.setLayoutParams(layoutParams);
            }
        }
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出弄弄",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
