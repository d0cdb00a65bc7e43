/*
 * Wraps the Hyphenate chat SDK for the app. A lazily created singleton holds the EaseUI handle,
 * and static methods register, log in and log out through EMClient. Registration runs on a worker
 * thread and then calls login. Login copies the current UserData profile into DemoHelper whether
 * it succeeds or fails. init must run before easeUI is read, because the field stays null until
 * then.
 */
package com.draletro.cn.helper;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.draletro.cn.data.UserData;
import com.draletro.cn.easeui.helper.DemoHelper;
import com.umeng.analytics.MobclickAgent;

public class EaseUIHelper {
    public EaseUI easeUI;

    public static EaseUIHelper instance;

    public static String TAG = "==EaseUIHelper";

    private Context appContext;

    /**
     * Synchronized so that two threads calling at the same moment cannot both see null and build
     * separate instances; the public instance field can still be reassigned directly.
     */
    public static synchronized EaseUIHelper getInstance() {
        if (instance == null) {
            instance = new EaseUIHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context;
        // 调试模式
        EMClient.getInstance().setDebugMode(true);
        easeUI = EaseUI.getInstance();
    }

    /**
     * 注册环信
     */
    public static void register(final String userName, final String passWard) {
        // createAccount blocks and throws, so it runs on its own thread; login follows when
        // account creation returned without an exception or the account already exists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(userName, passWard);
                    // Reached only when createAccount returned normally. login then runs on this
                    // same worker thread, and its result arrives later through the callback.
                    EaseUIHelper.login(userName, passWard);
                    Log.e(TAG, "注册成功");
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    Log.e(TAG, "注册失败" + e.getMessage());
                    if (e.getErrorCode() == EMError.USER_ALREADY_EXIST) {
                        EaseUIHelper.login(userName, passWard);
                    }
                }
            }
        }).start();
    }

    /*登录*/
    public static void login(String userName, String passWard) {
        // Records the profile sign-in under the app's user id rather than the chat userName, and
        // does so before the chat login result is known.
        MobclickAgent.onProfileSignIn(UserData.getInstance().getUser_id());
        EMClient.getInstance().login(userName, passWard, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Preloads groups and conversations into the SDK's memory before any chat screen
                // reads them.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.e(TAG, "登录成功");
                DemoHelper.getInstance().SavaLoginInfo(UserData.getInstance().getUser_id(), UserData.getInstance().getHead_ico(), UserData.getInstance().getNickname());
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "登录失败 " + message);
                // Saves the same profile as onSuccess, so DemoHelper holds the user id, avatar and
                // nickname whether or not the chat login succeeded.
                DemoHelper.getInstance().SavaLoginInfo(UserData.getInstance().getUser_id(), UserData.getInstance().getHead_ico(), UserData.getInstance().getNickname());
            }
        });
    }

    public static void logout() {
        // The false argument tells the SDK not to unbind the push token; every callback is empty,
        // so the outcome of logout is ignored.
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }
}
