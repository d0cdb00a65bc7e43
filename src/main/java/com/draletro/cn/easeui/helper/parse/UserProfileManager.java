/*
 * Keeps the signed-in user's profile and runs contact info fetches through ParseManager. init must
 * run before the listener methods, since it creates the listener list and starts ParseManager. The
 * current user is built lazily from the chat client's user name plus the nickname and avatar held
 * in PreferenceManager. Each setter writes both the cached object and preferences so they stay in
 * step, and reset drops both. A boolean flag lets only one contact fetch run at a time.
 */
package com.draletro.cn.easeui.helper.parse;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.draletro.cn.easeui.helper.DemoHelper;

import java.util.ArrayList;
import java.util.List;

public class UserProfileManager {
    protected Context appContext = null;
    private boolean sdkInited = false;
    /**
     * Set when a fetch starts and cleared by either callback or by reset; while it is true, new
     * fetch requests are dropped.
     */
    private boolean isSyncingContactInfosWithServer = false;
    /**
     * Null until the first getCurrentUserInfo call and again after reset, which makes the next
     * read rebuild it.
     */
    private EaseUser currentUser;

    private List<DemoHelper.DataSyncListener> syncContactInfosListeners;

    /**
     * Repeat calls return true at once, so ParseManager is started once and the listener list is
     * not replaced.
     */
    public synchronized boolean init(Context context) {
        if (sdkInited) {
            return true;
        }
        ParseManager.getInstance().onInit(context);
        syncContactInfosListeners = new ArrayList<>();
        sdkInited = true;
        return true;
    }

    /**
     * Null and already registered listeners are ignored, so each listener is called once per
     * notification.
     */
    public void addSyncContactInfoListener(DemoHelper.DataSyncListener listener) {
        if (listener == null) {
            return;
        }
        if (!syncContactInfosListeners.contains(listener)) {
            syncContactInfosListeners.add(listener);
        }
    }

    public void removeSyncContactInfoListener(DemoHelper.DataSyncListener listener) {
        if (listener == null) {
            return;
        }
        if (syncContactInfosListeners.contains(listener)) {
            syncContactInfosListeners.remove(listener);
        }
    }

    /**
     * A request made while another is running returns without ever calling its callback. On error
     * the callback gets the code and message unchanged.
     */
    public void asyncFetchContactInfosFromServer(List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        if (isSyncingContactInfosWithServer) {
            return;
        }
        isSyncingContactInfosWithServer = true;
        ParseManager.getInstance().getContactInfos(usernames, new EMValueCallBack<List<EaseUser>>() {

            @Override
            public void onSuccess(List<EaseUser> uList) {
                // Cleared before the login check, so a reply that arrives after logout still lets
                // later fetches start.
                isSyncingContactInfosWithServer = false;
                // in case that logout already before server returns, we should return immediately
                if (!DemoHelper.getInstance().isLoggedIn()) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(uList);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                isSyncingContactInfosWithServer = false;
                if (callback != null) {
                    callback.onError(error, errorMsg);
                }
            }

        });
    }

    /**
     * Calls each listener in registration order on the calling thread; nothing in this class calls
     * it.
     */
    public void notifyContactInfosSyncListener(boolean success) {
        for (DemoHelper.DataSyncListener listener : syncContactInfosListeners) {
            listener.onSyncComplete(success);
        }
    }

    public boolean isSyncingContactInfoWithServer() {
        return isSyncingContactInfosWithServer;
    }

    public synchronized void reset() {
        isSyncingContactInfosWithServer = false;
        currentUser = null;
        PreferenceManager.getInstance().removeCurrentUserInfo();
    }

    /**
     * On a first read with user name "alice" and no stored nickname, the nickname falls back to
     * "alice"; the avatar is taken from preferences as is.
     */
    public synchronized EaseUser getCurrentUserInfo() {
        if (currentUser == null) {
            String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nick = getCurrentUserNick();
            currentUser.setNickname((nick != null) ? nick : username);
            currentUser.setAvatar(getCurrentUserAvatar());
        }
        return currentUser;
    }

    /**
     * Runs the remote update on the calling thread; the cached user and preferences change only
     * when it reports true.
     */
    public boolean updateCurrentUserNickName(final String nickname) {
        boolean updated = ParseManager.getInstance().updateParseNickName(nickname);
        if (updated) {
            setCurrentUserNick(nickname);
        }
        return updated;
    }

    /**
     * Returns the uploaded avatar URL, or null, in which case the stored avatar is left as it was.
     */
    public String uploadUserAvatar(byte[] data) {
        String avatarUrl = ParseManager.getInstance().uploadParseAvatar(data);
        if (avatarUrl != null) {
            setCurrentUserAvatar(avatarUrl);
        }
        return avatarUrl;
    }

    /**
     * Errors are ignored and a null user changes nothing, so the cached values stay.
     */
    public void asyncGetCurrentUserInfo() {
        ParseManager.getInstance().asyncGetCurrentUserInfo(new EMValueCallBack<EaseUser>() {

            @Override
            public void onSuccess(EaseUser user) {
                if (user != null) {
                    setCurrentUserNick(user.getNickname());
                    setCurrentUserAvatar(user.getAvatar());
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    public void asyncGetUserInfo(String username, EMValueCallBack<EaseUser> callback) {
        ParseManager.getInstance().asyncGetUserInfo(username, callback);
    }

    /**
     * Goes through getCurrentUserInfo, so an empty cache is built from preferences first and then
     * overwritten.
     */
    private void setCurrentUserNick(String nickname) {
        getCurrentUserInfo().setNickname(nickname);
        PreferenceManager.getInstance().setCurrentUserNick(nickname);
    }

    public void setCurrentUserAvatar(String avatar) {
        getCurrentUserInfo().setAvatar(avatar);
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
    }

    private String getCurrentUserNick() {
        return PreferenceManager.getInstance().getCurrentUserNick();
    }

    private String getCurrentUserAvatar() {
        return PreferenceManager.getInstance().getCurrentUserAvatar();
    }

}
