/*
 * Keeps one instance per process, made by the first init call and bound to the application
 * context; later init calls change nothing, and getInstance throws until one has run. Setters
 * write with apply, so the getters on this instance see a new value at once while the disk write
 * happens later.
 */
package com.draletro.cn.easeui.helper.parse;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's chat nickname and avatar, kept in their own SharedPreferences file.
 * init(Context) must run (DemoHelper.init does it) before getInstance().
 */
public class PreferenceManager {
    private static final String FILE_NAME = "chat_profile";
    private static final String KEY_NICK = "current_user_nick";
    private static final String KEY_AVATAR = "current_user_avatar";

    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        // The application context is taken so the static instance does not keep the caller's
        // Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PreferenceManager.init(Context) has not run");
        }
        return instance;
    }

    public void setCurrentUserNick(String nick) {
        preferences.edit().putString(KEY_NICK, nick).apply();
    }

    public void setCurrentUserAvatar(String avatar) {
        preferences.edit().putString(KEY_AVATAR, avatar).apply();
    }

    /** null when no nickname is stored. */
    public String getCurrentUserNick() {
        return preferences.getString(KEY_NICK, null);
    }

    public String getCurrentUserAvatar() {
        // Returns null when no avatar is stored, as the nickname getter does.
        return preferences.getString(KEY_AVATAR, null);
    }

    public void removeCurrentUserInfo() {
        // Both keys go in one edit, so a reader never sees one removed and the other still
        // present.
        preferences.edit().remove(KEY_NICK).remove(KEY_AVATAR).apply();
    }
}
