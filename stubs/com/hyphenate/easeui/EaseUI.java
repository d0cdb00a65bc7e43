// Stand-in for the EaseUI module (not served; its chat SDK needs native libraries that cannot load here).
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private Context appContext;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Sets up the chat client once; later calls return true and change nothing. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (appContext == null) {
            appContext = context;
            EMClient.getInstance().init(context, options);
        }
        return true;
    }
}
