package com.draletro.cn.easeui.helper.parse;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.draletro.cn.easeui.helper.DemoHelper;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * User-profile backend of the chat screens. There is no profile server: profiles come from the
 * ones saved through DemoHelper, and an uploaded avatar is stored as a file of the app.
 */
public class ParseManager {
    private static final String TAG = "ParseManager";
    private static final ParseManager INSTANCE = new ParseManager();

    private Context appContext;

    public static ParseManager getInstance() {
        return INSTANCE;
    }

    public void onInit(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A profile for every name; users with no saved profile get one holding only their name. */
    public void getContactInfos(List<String> usernames, EMValueCallBack<List<EaseUser>> callback) {
        List<EaseUser> users = new ArrayList<>();
        for (String username : usernames) {
            EaseUser user = DemoHelper.getInstance().getUserInfo(username);
            users.add(user != null ? user : new EaseUser(username));
        }
        callback.onSuccess(users);
    }

    /** false when nobody is signed in. */
    public boolean updateParseNickName(String nickname) {
        String username = EMClient.getInstance().getCurrentUser();
        if (username == null) {
            return false;
        }
        EaseUser user = DemoHelper.getInstance().getUserInfo(username);
        DemoHelper.getInstance().SavaLoginInfo(username, user != null ? user.getAvatar() : null, nickname);
        return true;
    }

    /** Writes the picture to the app's files and returns its file URL, or null when that fails. */
    public String uploadParseAvatar(byte[] data) {
        String username = EMClient.getInstance().getCurrentUser();
        if (username == null || appContext == null) {
            return null;
        }
        File file = new File(appContext.getFilesDir(), "avatar_" + username.hashCode() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "could not store the avatar", e);
            return null;
        }
        String url = Uri.fromFile(file).toString();
        EaseUser user = DemoHelper.getInstance().getUserInfo(username);
        DemoHelper.getInstance().SavaLoginInfo(username, url, user != null ? user.getNickname() : null);
        return url;
    }

    public void asyncGetCurrentUserInfo(EMValueCallBack<EaseUser> callback) {
        asyncGetUserInfo(EMClient.getInstance().getCurrentUser(), callback);
    }

    public void asyncGetUserInfo(String username, EMValueCallBack<EaseUser> callback) {
        EaseUser user = username != null ? DemoHelper.getInstance().getUserInfo(username) : null;
        if (user != null) {
            callback.onSuccess(user);
        } else {
            callback.onError(-1, "no profile saved for " + username);
        }
    }
}
