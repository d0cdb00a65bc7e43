package com.draletro.cn.easeui.helper;

import android.content.Context;

import com.draletro.cn.easeui.helper.parse.PreferenceManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat helper. Keeps the chat profiles (id, avatar, nickname) that screens save before opening a
 * chat, so the chat views can show each user's name and picture.
 */
public class DemoHelper {

    /** Told when a contact-info sync with the server has finished. */
    public interface DataSyncListener {
        void onSyncComplete(boolean success);
    }

    private static DemoHelper instance;

    private final Map<String, EaseUser> users = new HashMap<>();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Must run once (in MyApplication) before the chat profile preferences are used. */
    public void init(Context context) {
        PreferenceManager.init(context);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Saves (or replaces) the chat profile of one user. */
    public synchronized void SavaLoginInfo(String userId, String avatar, String nickname) {
        EaseUser user = new EaseUser(userId);
        user.setAvatar(avatar);
        user.setNickname(nickname);
        users.put(userId, user);
    }

    /** The saved profile of the user, or null when none was saved. */
    public synchronized EaseUser getUserInfo(String userId) {
        return users.get(userId);
    }
}
